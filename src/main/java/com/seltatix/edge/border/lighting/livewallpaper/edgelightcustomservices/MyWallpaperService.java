/*
 * Runs a live wallpaper whose engine draws frames in a self-rescheduling loop on a Handler, and
 * lets broadcasts pause or reload it. The engine constructor registers the receiver, builds the
 * renderer and a BackgroundLayer sized from stored width and height, and posts the first frame.
 * Each frame locks the surface canvas, applies the BackgroundLayer settings when needsInit is set,
 * has the renderer draw, and posts the canvas. The receiver and the surface callbacks share
 * running, needsInit and the single pending drawTask.
 */
package com.seltatix.edge.border.lighting.livewallpaper.edgelightcustomservices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.Toast;
import app.wallpaper.background.BackgroundLayer;
import com.seltatix.edge.border.lighting.livewallpaper.render.WallpaperRenderer;
import app.prefs.Prefs;

public class MyWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // Each call builds a separate engine with its own handler, receiver and renderer.
        return new LiveEngine();
    }


    public class LiveEngine extends Engine {

        public LiveEngine() {
            // Field initializers run before this body, so handler and drawTask already exist here.
            // The first frame runs later on the handler's thread, after renderer and
            // backgroundLayer are set.
            handler.removeCallbacks(drawTask);
            handler.post(drawTask);
            actionReceiver = new ActionReceiver();
            MyWallpaperService.this.registerReceiver(actionReceiver, new IntentFilter("actionsetlivewallpaper"));
            renderer = new WallpaperRenderer(MyWallpaperService.this.getApplicationContext());

            // Navigation bar height is looked up but not used
            MyWallpaperService.this.getResources().getDimensionPixelSize(MyWallpaperService.this.getResources().getIdentifier("navigation_bar_height", "dimen", "android"));
            width = Prefs.getInt("width", MyWallpaperService.this.getBaseContext());
            height = Prefs.getInt("height", MyWallpaperService.this.getBaseContext());
            backgroundLayer = new BackgroundLayer(renderer, MyWallpaperService.this.getApplicationContext(), width, height);
        }

        /**
         * Created without a Looper argument, so it posts to the looper of the thread that
         * constructs the engine, and every frame runs there.
         */
        public final Handler handler = new Handler();
        /**
         * Starts true so the first drawn frame applies the stored settings; the receiver sets it
         * again to force a reload, and drawFrame clears it.
         */
        public boolean needsInit = true;
        public boolean running = true;
        public WallpaperRenderer renderer;
        public BackgroundLayer backgroundLayer;
        public ActionReceiver actionReceiver;
        /**
         * Read from Prefs in the constructor and used only to size backgroundLayer;
         * onSurfaceChanged does not update these fields.
         */
        public int width = 0;
        public int height = 0;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        public class ActionReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(final Context context, final Intent intent) {
                String action = intent.getAction();
                if (!action.equals("actionsetlivewallpaper")) {
                    return;
                }
                String stopExtra = intent.getStringExtra("actionStoplivewallpaper");
                // "stop" cancels the pending frame and clears running; any other value, or none,
                // forces a settings reload and restarts drawing.
                if ("stop".equals(stopExtra)) {
                    handler.removeCallbacks(drawTask);
                    running = false;
                } else {
                    needsInit = true;
                    handler.removeCallbacks(drawTask);
                    // Posting, even with a 1 ms delay, defers the restart to the handler instead
                    // of drawing inside onReceive.
                    handler.postDelayed(drawTask, 1L);
                    running = true;
                }
            }
        }


        @Override
        public void onDestroy() {
            super.onDestroy();

            // Pairs with the registration in the constructor, which happens once per engine.
            MyWallpaperService.this.unregisterReceiver(actionReceiver);
        }


        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (renderer != null) {
                // Sizes the renderer from the surface, not from the stored width and height the
                // constructor used.
                renderer.resize(width, height);
            }
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // With no surface there is nothing to lock; running stays true, so a later
            // onVisibilityChanged restarts the loop.
            handler.removeCallbacks(drawTask);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Removing before posting keeps a single frame chain, since two chains would each draw
            // every 30 ms.
            handler.removeCallbacks(drawTask);
            handler.post(drawTask);
        }

        /**
         * While running, each run queues the next frame 30 ms after it finishes, so a 10 ms frame
         * gives a period of about 40 ms, roughly 25 frames per second.
         */
        public final Runnable drawTask = new Runnable() {
            @Override
            public void run() {
                if (running) {
                    try {
                        drawFrame(LiveEngine.this);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    handler.removeCallbacks(drawTask);
                    handler.postDelayed(drawTask, 30);
                }
            }
        };

        public static void drawFrame(LiveEngine service) throws Throwable {
            SurfaceHolder holder = service.getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            try {
                if (!(canvas == null || service.renderer == null)) {
                    // The seven apply calls all receive the same action string and run once per
                    // reload, before the renderer draws.
                    if (service.needsInit) {

                        service.backgroundLayer.applyShape("actionFinishlivewallpaper");
                        service.backgroundLayer.applyBackground("actionFinishlivewallpaper");
                        service.backgroundLayer.applyHole("actionFinishlivewallpaper");
                        service.backgroundLayer.applyInfinity("actionFinishlivewallpaper");
                        service.backgroundLayer.applyNotch("actionFinishlivewallpaper");
                        service.backgroundLayer.applySpeedAndSize("actionFinishlivewallpaper");
                        service.backgroundLayer.applyColors("actionFinishlivewallpaper");
                        service.needsInit = false;
                    }
                    service.renderer.draw(canvas);
                }
            } finally {
                // Post only a canvas that was actually locked, even when the renderer was missing
                // or drawing threw.
                if (canvas != null) {
                    try {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        // A failed post shows a long toast; the exception does not leave this
                        // method, so drawTask still reschedules.
                        Toast.makeText(service.getService().getApplicationContext(), "installation failed", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        /**
         * Lets the static drawFrame reach the outer service for its application context.
         */
        private MyWallpaperService getService() {
            return MyWallpaperService.this;
        }
    }
}
