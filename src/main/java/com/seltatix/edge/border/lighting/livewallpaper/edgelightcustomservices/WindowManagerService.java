/*
 * Runs as a foreground service that owns one Edge view in a system overlay window. The first start
 * builds the window manager handle, the Edge, a BackgroundLayer given the Edge's own renderer, and
 * the change receiver; later starts reuse them and only show the window again. The shown flag
 * keeps addView and removeView paired, and every settings call passes MODE.
 */
package com.seltatix.edge.border.lighting.livewallpaper.edgelightcustomservices;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import app.wallpaper.background.BackgroundLayer;
import com.seltatix.edge.border.lighting.livewallpaper.R;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightviews.Edge;
import com.seltatix.edge.border.lighting.livewallpaper.render.WallpaperRenderer;

/**
 * Draws the working theme's edge light (the keys without "finish_") in a full-screen window over
 * other apps. "test.action.start" (extras width, height) adds the window, "app_running" hides it
 * while the editor shows its own preview, and the "actionChangeWindowManager" broadcast reloads
 * the part named by "ControlWindow". No background is applied, so the screen beneath stays
 * visible.
 */
public class WindowManagerService extends Service {

    /**
     * Channel for the ongoing notification; on API 26 and later it is created before the
     * notification is built.
     */
    public static final String CHANNEL_ID = "edge_light_overlay";
    public static final String MODE = "actionDemolivewallpaper";

    public WindowManager windowManager;
    public Edge overlayView;
    public WallpaperRenderer renderer;
    public BackgroundLayer backgroundLayer;
    public ChangeReceiver changeReceiver;
    public boolean shown = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent matches no action, and the method just returns.
        String action = intent == null ? null : intent.getAction();
        if ("test.action.start".equals(action)) {
            // The service goes foreground before the window is added.
            startInForeground();
            // Built only once, so later starts ignore new width and height extras; missing extras
            // give 0.
            if (overlayView == null) {
                createOverlay(intent.getIntExtra("width", 0), intent.getIntExtra("height", 0));
            }
            showOverlay();
        } else if ("app_running".equals(action)) {
            // true while the editor is in front, false once it has left.
            if (intent.getBooleanExtra("value_app_running", false)) {
                hideOverlay();
            } else {
                showOverlay();
            }
        } else if ("test.action.stop".equals(action)) {
            // stopSelf leads to onDestroy, which removes the window and the receiver.
            stopSelf();
        }
        // If the process is killed, the system does not recreate the service until another start
        // arrives.
        return START_NOT_STICKY;
    }

    public void startInForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.star_on)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Edge light is on")
                .setOngoing(true)
                .build();
        // Id 1 is used on every start, so a repeat start replaces the same notification.
        startForeground(1, notification);
    }

    public void createOverlay(int width, int height) {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The window's one view is an Edge: it sizes its renderer to itself and animates it.
        overlayView = new Edge(this, null);
        renderer = overlayView.edgeRenderer;
        // The layer is handed the renderer that the Edge draws each frame, so settings applied to
        // it show on the next frame.
        backgroundLayer = new BackgroundLayer(renderer, getApplicationContext(), width, height);
        changeReceiver = new ChangeReceiver();
        IntentFilter filter = new IntentFilter("actionChangeWindowManager");
        // Unregistered in onDestroy; its handlers call backgroundLayer, which exists from the line
        // above.
        registerReceiver(changeReceiver, filter);
    }

    /** Re-reads every setting but the background and adds the window if it is not there. */
    public void showOverlay() {
        // An app_running message that arrives before any start has no view to show.
        if (overlayView == null) return;
        // Settings are applied again even when the window is already up, so each start or return
        // from the editor picks up changes.
        applyAll();
        if (!shown) {
            // TYPE_APPLICATION_OVERLAY is the overlay type from API 26; earlier versions use
            // TYPE_PHONE.
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            // Full screen. Not focusable and not touchable, so keys and touches go to the apps
            // beneath. Laid out over the whole screen. Translucent, so only what the Edge draws
            // covers anything.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
            windowManager.addView(overlayView, params);
            shown = true;
        }
    }

    public void hideOverlay() {
        // removeView throws for a view that is not attached, which this check prevents.
        if (!shown) return;
        windowManager.removeView(overlayView);
        shown = false;
    }

    public void applyAll() {
        backgroundLayer.applyShape(MODE);
        backgroundLayer.applyHole(MODE);
        backgroundLayer.applyInfinity(MODE);
        backgroundLayer.applyNotch(MODE);
        backgroundLayer.applySpeedAndSize(MODE);
        backgroundLayer.applyColors(MODE);
    }

    @Override
    public void onDestroy() {
        // The window goes first, so the view is not left on screen after the service ends.
        hideOverlay();
        // Null if the service stops before a start built the overlay.
        if (changeReceiver != null) {
            unregisterReceiver(changeReceiver);
            changeReceiver = null;
        }
        super.onDestroy();
    }

    public class ChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or unknown value applies nothing; each known value applies only its own
            // group of settings again.
            String control = intent.getStringExtra("ControlWindow");
            if ("All".equals(control)) {
                applyAll();
            } else if ("Border".equals(control)) {
                backgroundLayer.applyShape(MODE);
                backgroundLayer.applySpeedAndSize(MODE);
            } else if ("Color".equals(control)) {
                backgroundLayer.applyColors(MODE);
            } else if ("Notch".equals(control)) {
                backgroundLayer.applyNotch(MODE);
                backgroundLayer.applyHole(MODE);
                backgroundLayer.applyInfinity(MODE);
            }
        }
    }
}
