/*
 * Robolectric tests of the overlay service that shows the theme at the screen edges. start sends a
 * start intent carrying width and height extras and runs the main looper. windows reads the views
 * the service has added through Robolectric's window manager shadow. frame measures, lays out and
 * draws the first of them into a W x H bitmap so edge and centre pixels can be checked. Before
 * each test, colours, shape, size and speed go to the unprefixed keys; tests then change colours,
 * send a broadcast or app_running commands, and check the windows again.
 */
package com.seltatix.edge.border.lighting.livewallpaper.edgelightcustomservices;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import app.prefs.Prefs;
import common.ActionIntents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The overlay service as ThemeFragment and the editor drive it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WindowManagerServiceTest {
    private static final int W = 300, H = 500;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void theme() {
        // Overlay permission is granted before the service starts.
        ShadowSettings.setCanDrawOverlays(true);
        putColors("#FF0000");
        Prefs.putString(app, "shape", "line");
        Prefs.putInt("size", 20, app);
        Prefs.putInt("speed", 5, app);
    }

    private void putColors(String color) {
        for (int i = 1; i <= 6; i++) Prefs.putString(app, "color" + i, color);
    }

    /** Started as ThemeFragment.applyTheme starts it. */
    private ServiceController<WindowManagerService> start() {
        Intent intent = new Intent(app, WindowManagerService.class).setAction("test.action.start")
                .putExtra("width", W).putExtra("height", H);
        // create, then one startCommand with flags 0 and start id 1; later commands in a test use
        // ids 2 and 3.
        ServiceController<WindowManagerService> controller =
                Robolectric.buildService(WindowManagerService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private List<View> windows() {
        // The shadow lists the views added and not yet removed, so its size counts the overlay
        // windows.
        ShadowWindowManagerImpl shadow = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return shadow.getViews();
    }

    private Bitmap frame() {
        View view = windows().get(0);
        // Measured and laid out by hand to W x H so the view has a size when drawn; get(0) above
        // throws if no window was added.
        view.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, W, H);
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void assertEdge(Bitmap frame, int color) {
        // Samples x 4 at mid-height, inside the left band of size 20. Green is not compared, and
        // the tolerance is 40 per channel, so for red the blue channel must stay under 40. The hex
        // value is the failure message.
        int pixel = frame.getPixel(4, H / 2);
        assertTrue(Integer.toHexString(pixel), Color.alpha(pixel) > 200
                && Math.abs(Color.red(pixel) - Color.red(color)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 40);
    }

    @Test
    public void startAddsOneClearOverlayWindowWithTheThemeAtTheEdges() {
        WindowManagerService service = start().get();
        // Starting must also post a foreground notification.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(1, windows().size());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) windows().get(0).getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        // FLAG_NOT_TOUCHABLE lets touches pass through the overlay.
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        Bitmap frame = frame();
        assertEdge(frame, Color.RED);
        // Centre alpha 0: only the edges are painted.
        assertEquals(0, Color.alpha(frame.getPixel(W / 2, H / 2)));
    }

    @Test
    public void colorBroadcastRepaintsWithTheNewColour() {
        start();
        // Colours are changed first; the Color broadcast must then leave the window painted blue.
        putColors("#0000FF");
        ActionIntents.broadcast("actionChangeWindowManager", "ControlWindow", "Color", app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEdge(frame(), Color.BLUE);
    }

    @Test
    public void editorHidesAndShowsItAndStopRemovesIt() {
        ServiceController<WindowManagerService> controller = start();
        Intent running = new Intent(app, WindowManagerService.class).setAction("app_running");
        // The same intent is reused, and putExtra replaces value_app_running each time. true must
        // remove the window.
        controller.withIntent(running.putExtra("value_app_running", true)).startCommand(0, 2);
        assertEquals(0, windows().size());
        putColors("#0000FF");
        // false must add it back, drawn with the colours saved while it was hidden.
        controller.withIntent(running.putExtra("value_app_running", false)).startCommand(0, 3);
        assertEquals(1, windows().size());
        assertEdge(frame(), Color.BLUE);
        // Destroying must remove the window and leave no ChangeReceiver registered.
        controller.destroy();
        assertEquals(0, windows().size());
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .noneMatch(r -> r.broadcastReceiver instanceof WindowManagerService.ChangeReceiver));
    }
}
