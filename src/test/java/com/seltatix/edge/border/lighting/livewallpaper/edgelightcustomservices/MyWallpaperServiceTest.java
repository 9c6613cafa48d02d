/*
 * Robolectric tests that run the live wallpaper engine on a fake surface and check its pixels.
 * ShadowEngine replaces the engine's surface holder, so every locked canvas draws onto the static
 * surface bitmap and every post counts a frame. saveTheme resets both and writes the finish_
 * settings before each test. startWallpaper creates the service and engine, reports a W x H
 * surface and runs due main-looper work, which draws one frame; later frames come only as tests
 * advance the fake clock. Broadcasts of the set-live-wallpaper action, with stop, start or no
 * extra, test stopping and restarting.
 */
package com.seltatix.edge.border.lighting.livewallpaper.edgelightcustomservices;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;

import app.prefs.Prefs;
import common.ActionIntents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live wallpaper drawing the saved theme on a surface that Robolectric stands in for. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MyWallpaperServiceTest.ShadowEngine.class)
public class MyWallpaperServiceTest {
    /**
     * BACKGROUND is the saved #404040 background with full alpha, as getPixel returns it.
     */
    private static final int W = 200, H = 400, SIZE = 10, BACKGROUND = 0xFF404040;
    /**
     * Every pair of these colours differs by 255 in some channel, so near matches a pixel to at
     * most one of them.
     */
    private static final int[] THEME = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00, 0xFFFF00FF, 0xFF00FFFF};
    /**
     * Static because the shadow is a static nested class with no access to the test instance.
     * saveTheme resets both fields per test.
     */
    private static Bitmap surface;
    private static int frames;

    /** The engine's surface: a canvas over a bitmap, counting the frames posted. */
    @Implements(WallpaperService.Engine.class)
    public static class ShadowEngine {
        @Implementation
        protected SurfaceHolder getSurfaceHolder() {
            // A fresh holder is made on each call, but every lockCanvas wraps the same bitmap, so
            // each frame draws over what earlier ones left.
            return new ShadowSurfaceView.FakeSurfaceHolder() {
                @Override
                public Canvas lockCanvas() {
                    return new Canvas(surface);
                }

                @Override
                public void unlockCanvasAndPost(Canvas canvas) {
                    // Counts posts only; a lock without a post is not a frame.
                    frames++;
                }
            };
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** A theme saved as the editor's saveSettingsAndFinish saves it. */
    @Before
    public void saveTheme() {
        surface = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        frames = 0;
        Prefs.putInt("width", W, app);
        Prefs.putInt("height", H, app);
        // THEME[i] is stored under finish_color + slots[i] without its alpha. So red becomes
        // "#FF0000" in finish_color1, and yellow (index 3) goes to finish_color5.
        String[] slots = {"1", "2", "3", "5", "6", "4"};
        for (int i = 0; i < 6; i++) Prefs.putString(app, "finish_color" + slots[i], String.format("#%06X", THEME[i] & 0xFFFFFF));
        Prefs.putInt("finish_size", SIZE, app);
        Prefs.putInt("finish_speed", 20, app);
        // Background mode 0 is the one in which the tests see the saved colour fill the middle of
        // the surface.
        Prefs.putInt("finish_background", 0, app);
        Prefs.putString(app, "finish_backgroundcolor", "#404040");
        Prefs.putString(app, "finish_shape", "line");
        // Notch sizes; only bandFollowsTheNotch turns finish_checknotch on.
        Prefs.putInt("finish_notchtop", 40, app);
        Prefs.putInt("finish_notchbottom", 30, app);
        Prefs.putInt("finish_notchheight", 30, app);
    }

    private void startWallpaper() {
        // setupService creates the service; the engine is then told of a W x H surface, using the
        // holder the shadow supplies.
        WallpaperService.Engine engine = Robolectric.setupService(MyWallpaperService.class).onCreateEngine();
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, W, H);
        // idle runs only work already due, so exactly one frame is posted here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares red, green and blue within 19 each and ignores alpha, which allows for blending;
     * for example 0xFFF00505 counts as near red.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 20 && Math.abs(Color.green(a) - Color.green(b)) < 20
                && Math.abs(Color.blue(a) - Color.blue(b)) < 20;
    }

    /** Pixels on the middle line of the left band, top to bottom. */
    private static int[] leftBand() {
        // One sample per row from y 5 to 394 along x 5, the middle of the 10-pixel band, leaving
        // out half a band at each end.
        int[] pixels = new int[H - SIZE];
        for (int y = 0; y < pixels.length; y++) pixels[y] = surface.getPixel(SIZE / 2, y + SIZE / 2);
        return pixels;
    }

    @Test
    public void drawsTheSavedThemeOverItsBackgroundAndMovesIt() {
        startWallpaper();
        assertEquals(1, frames);
        assertEquals(BACKGROUND, surface.getPixel(W / 2, H / 2));
        boolean[] seen = new boolean[THEME.length];
        // Walks the band's middle line around the edge, 1200 positions for 200 x 400. Positions
        // 0-199 are the top row at y 5, 200-599 the right column at x 194, 600-799 the bottom row
        // at y 394 left to right, and 800-1199 the left column. For example, i = 650 reads (50,
        // 394).
        for (int i = 0; i < 2 * (W + H); i++) {
            int pixel = i < W ? surface.getPixel(i, SIZE / 2) : i < W + H ? surface.getPixel(W - 1 - SIZE / 2, i - W)
                    : i < 2 * W + H ? surface.getPixel(i - W - H, H - 1 - SIZE / 2) : surface.getPixel(SIZE / 2, i - 2 * W - H);
            assertFalse(near(pixel, BACKGROUND));
            for (int c = 0; c < THEME.length; c++) seen[c] |= near(pixel, THEME[c]);
        }
        for (boolean s : seen) assertTrue(s);

        // A copy, because the next frame draws over surface itself.
        Bitmap first = surface.copy(Bitmap.Config.ARGB_8888, false);
        // 30 ms of fake time must give exactly one more frame, and its pixels must differ from the
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertEquals(2, frames);
        assertFalse(first.sameAs(surface));
    }

    @Test
    public void bandFollowsTheNotch() {
        Prefs.putBoolean("finish_checknotch", true, app);
        startWallpaper();
        // With the notch on, the top band's middle line at the centre column is background, and
        // the band is found 30 pixels lower, the notch height. 80 pixels left of centre it is back
        // at the top edge.
        assertEquals(BACKGROUND, surface.getPixel(W / 2, SIZE / 2));
        assertFalse(near(surface.getPixel(W / 2, 30 + SIZE / 2), BACKGROUND));
        assertFalse(near(surface.getPixel(W / 2 - 80, SIZE / 2), BACKGROUND));
    }

    @Test
    public void patternShapeLeavesGapsBetweenItsPictures() {
        Prefs.putString(app, "finish_shape", "heart");
        startWallpaper();
        int background = 0, band = 0;
        for (int pixel : leftBand()) {
            // Background needs an exact match and band colours only a near one; pixels matching
            // neither, such as blended edges, count toward neither total.
            if (pixel == BACKGROUND) background++;
            else for (int c : THEME) if (near(pixel, c)) band++;
        }
        assertTrue(background > 0);
        assertTrue(band > 0);
    }

    @Test
    public void unmeasuredScreenStillDrawsTheBandOverWallpaperOrMissingPicture() {
        // No stored screen size and a picture path that does not exist, tried under background
        // modes 1 and 2.
        Prefs.putInt("width", 0, app);
        Prefs.putInt("height", 0, app);
        Prefs.putString(app, "finish_backgroundlink", "/no/such/picture.jpg");
        for (int mode = 1; mode <= 2; mode++) {
            Prefs.putInt("finish_background", mode, app);
            // Erased to transparent 0 before each run, so an untouched background reads 0.
            surface.eraseColor(0);
            // Each pass builds a new service and engine and posts one frame, hence two frames in
            // total at the end.
            startWallpaper();
            // The band is drawn; the background stays as it was (none yet).
            assertTrue(surface.getPixel(SIZE / 2, H / 2) != 0);
            assertEquals(0, surface.getPixel(W / 2, H / 2));
        }
        assertEquals(2, frames);
    }

    @Test
    public void actionWithoutItsExtraRestartsTheFrames() {
        startWallpaper();
        ActionIntents.broadcast("actionsetlivewallpaper", "actionStoplivewallpaper", "stop", app);
        // 300 ms lets the stop take effect; frames posted until then are included in stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        int stopped = frames;
        // The bare action, without the actionStoplivewallpaper extra.
        app.sendBroadcast(new Intent("actionsetlivewallpaper"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(frames > stopped);
    }

    @Test
    public void stopEndsTheFramesAndAnotherValueRestartsWithNewSettings() {
        startWallpaper();
        ActionIntents.broadcast("actionsetlivewallpaper", "actionStoplivewallpaper", "stop", app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        int stopped = frames;
        // Another 300 ms with no new frame shows the frames really stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(stopped, frames);

        // Changed while stopped; the middle pixel after the start shows the restart reads the
        // settings again.
        Prefs.putString(app, "finish_backgroundcolor", "#102030");
        ActionIntents.broadcast("actionsetlivewallpaper", "actionStoplivewallpaper", "start", app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(frames > stopped);
        assertEquals(0xFF102030, surface.getPixel(W / 2, H / 2));
    }
}
