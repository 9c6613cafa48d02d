/*
 * Drives the home screen under Robolectric on a 360 by 640 dp configuration. start builds
 * MainActivity, runs the main looper briefly and picks out the ThemeFragment. card and popupList
 * reach the recycler rows and the latest pop-up, and menu taps a card and then one of its pop-up
 * items. Background loads run inline, so the seeded themes are present after one idle. Each case
 * sets the overlay permission, a stored theme id or running services first, then checks Prefs,
 * started or stopped services, toasts and the use marks.
 */
package app.setup;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.MainActivity;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightcustomservices.MyWallpaperService;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightcustomservices.WindowManagerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapters.ThemeAdapter;
import com.google.android.gms.ads.nativead.NativeAd;
import app.models.ThemeItem;
import app.prefs.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The theme list inside the home screen: loading, applying, the card menu and the switch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ThemeListTest {
    /**
     * The application context, used for Prefs and system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private ThemeFragment home;

    @Before
    public void runTasksInPlace() {
        // AsyncTasks run when executed; their results still arrive through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Settings, Prefs and running services must be set before calling this, since the screen reads
     * them while it starts.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // home stays null if no ThemeFragment is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThemeFragment) home = (ThemeFragment) f;
        }
    }

    private static void idle() {
        // Runs main-looper work due within the next 100 ms; later delays stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private ThemeAdapter.ThemeViewHolder card(int position) {
        // Null for rows that are not laid out, so only positions visible on the configured screen
        // can be used.
        return (ThemeAdapter.ThemeViewHolder) home.binding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private ListView popupList() {
        // The content view of the last PopupWindow shown, which is the menu's ListView.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the card, then the item of its pop-up menu. */
    private void menu(int position, int item) {
        card(position).entireScreen.performClick();
        idle();
        // Position and id are both the item index; no item view is needed.
        popupList().performItemClick(null, item, item);
        idle();
    }

    @Test
    public void seededThemesLoadBackWithNamesAndColours() {
        start();
        List<String> titles = new ArrayList<>();
        // items holds Objects because ad rows share the list with themes.
        for (Object o : home.themeAdapter.items) titles.add(((ThemeItem) o).title);
        // Inserted in the order 0, 2, 1, 3 ... 9.
        assertEquals("[Color sample 0, Color sample 2, Color sample 1, Color sample 3, Color sample 4, "
                + "Color sample 5, Color sample 6, Color sample 7, Color sample 8, Color sample 9]", titles.toString());
        // Colours come back as ints, so each is compared with Color.parseColor of the seeded text.
        int[] colors = ((ThemeItem) home.themeAdapter.items.get(0)).colors;
        assertEquals(Color.parseColor("#EB1111"), colors[0]);
        assertEquals(Color.parseColor("#1A11EB"), colors[1]);
        assertEquals(Color.parseColor("#EBDA11"), colors[4]);
        assertEquals(Color.parseColor("#11EB37"), colors[5]);
        assertEquals(Color.parseColor("#f64f59"), ((ThemeItem) home.themeAdapter.items.get(9)).colors[2]);
        // Nothing is stored on a fresh run, so no card is marked.
        assertEquals(View.GONE, card(0).useIndicator.getVisibility());
    }

    @Test
    public void storedThemeIsMarkedWhileTheOverlayRunsAndSwitchOffStopsIt() {
        // The permission, a stored id and a running overlay service are all set before start,
        // because the screen reads them when it starts.
        ShadowSettings.setCanDrawOverlays(true);
        Prefs.putInt("id_theme", 2, app);
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, WindowManagerService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        start();
        assertTrue(home.binding.switchCompat.isChecked());
        // Cards hold ids 1, 2, 3, 4 in list order, as the other cases confirm, so id 2 is position
        // 1.
        assertEquals(View.VISIBLE, card(1).useIndicator.getVisibility());
        assertEquals(View.GONE, card(0).useIndicator.getVisibility());

        home.binding.switchCompat.performClick();
        idle();
        assertFalse(home.binding.switchCompat.isChecked());
        assertEquals(-1, Prefs.getInt("id_theme", app));
        assertEquals(View.GONE, card(1).useIndicator.getVisibility());
        // getNextStoppedService shows that a stop was requested for the service.
        assertEquals(WindowManagerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals("Edge Light Disabled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overlayChoiceWithPermissionStartsTheService() {
        ShadowSettings.setCanDrawOverlays(true);
        start();
        // Item 1 of the pop-up is Apply, which opens the chooser for the card's theme.
        menu(1, 1);
        assertTrue(home.chooserDialog.isShowing());
        home.chooserDialog.overlayCard.performClick();
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WindowManagerService.class.getName(), started.getComponent().getClassName());
        // The overlay choice writes the working keys, without the finish_ prefix, and the id of
        // the theme at position 1.
        assertEquals("#FF1926", Prefs.getString("color1", app));
        assertEquals("dot", Prefs.getString("shape", app));
        assertEquals(2, Prefs.getInt("id_theme", app));
        assertEquals(View.VISIBLE, card(1).useIndicator.getVisibility());
        assertTrue(home.binding.switchCompat.isChecked());
    }

    @Test
    public void overlayChoiceWithoutPermissionAsksAndAppliesOnReturn() {
        ShadowSettings.setCanDrawOverlays(false);
        start();
        menu(0, 1);
        home.chooserDialog.overlayCard.performClick();
        // Without the permission, the settings screen is opened for a result instead, and no
        // service starts yet.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", asked.intent.getAction());
        // Only the low 16 bits are compared, since a request made from a fragment reaches the
        // activity with extra bits above them.
        assertEquals(5469, asked.requestCode & 0xffff);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        // The grant comes first, so the screen finds the permission held when the result arrives.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(WindowManagerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(1, Prefs.getInt("id_theme", app));
        assertEquals(View.VISIBLE, card(0).useIndicator.getVisibility());
    }

    @Test
    public void switchOnWithoutPermissionAsksAndAppliesOnReturn() {
        ShadowSettings.setCanDrawOverlays(false);
        start();
        // Apply on position 3 picks id 4; closing the dialog keeps the pick for the switch.
        menu(3, 1);
        home.chooserDialog.dismiss();
        home.binding.switchCompat.performClick();
        home.chooserDialog.overlayCard.performClick();
        // The switch leads to the same permission request as the menu path.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", asked.intent.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(WindowManagerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(4, Prefs.getInt("id_theme", app));
        assertEquals("sun", Prefs.getString("shape", app));
    }

    @Test
    public void adRowsBindWithoutATheme() {
        start();
        // An anonymous NativeAd at the top is an ad row of view type 1 with no theme, and it
        // pushes the theme cards down one.
        home.themeAdapter.items.add(0, new NativeAd() {});
        home.themeAdapter.notifyDataSetChanged();
        idle();
        assertEquals(1, home.themeAdapter.getItemViewType(0));
        assertEquals(View.GONE, card(1).useIndicator.getVisibility());
    }

    @Test
    public void loadEndingAfterTheScreenIsLeftIsDropped() {
        List<Runnable> loads = new ArrayList<>();
        // Loads are collected instead of run, so they can be finished after the activity is gone.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        screen.pause().stop().destroy();
        assertFalse(loads.isEmpty());
        // No assertion follows: the case passes if delivering the late results throws nothing.
        for (Runnable load : loads) load.run();
        idle();
    }

    @Test
    public void wallpaperChoiceWritesFinishKeysAndOpensThePicker() {
        start();
        menu(2, 1);
        // Unlike the overlay choice, this writes the finish_ keys and opens the system
        // live-wallpaper picker for this app's wallpaper service.
        home.chooserDialog.wallpaperCard.performClick();
        assertEquals("#EE0979", Prefs.getString("finish_color1", app));
        assertEquals("heart", Prefs.getString("finish_shape", app));
        assertEquals(40, Prefs.getInt("finish_size", app));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.intent.getAction());
        ComponentName service = picker.intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(MyWallpaperService.class.getName(), service.getClassName());
        assertEquals(200, picker.requestCode & 0xffff);
        // The id is stored before the picker returns; the switch and the mark change only once an
        // OK result arrives.
        assertEquals(3, Prefs.getInt("id_theme", app));

        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(home.binding.switchCompat.isChecked());
        assertEquals(View.VISIBLE, card(2).useIndicator.getVisibility());
    }

    @Test
    public void menuOffersEditAndApplyAndEditOpensTheEditorInUpdateMode() {
        start();
        // The card's menu button shows a two-item pop-up, with Edit at 0 and Apply at 1.
        card(3).menuButton.performClick();
        idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        ListView list = popupList();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Edit", ((MenuItem) list.getAdapter().getItem(0)).getTitle().toString());
        assertEquals("Apply", ((MenuItem) list.getAdapter().getItem(1)).getTitle().toString());
        // Edit starts the editor at once, with the theme serialised in a bundle extra and the mode
        // as a string extra.
        list.performItemClick(null, 0, 0);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateNewThemeActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("update", editor.getStringExtra("active"));
        Bundle bundle = editor.getBundleExtra("bundle");
        assertEquals("Color sample 3", ((ThemeItem) bundle.getSerializable("theme")).title);
    }

    @Test
    public void switchOnSaysNoThemeUntilOneIsPickedThenOffersItsOverlayChoice() {
        ShadowSettings.setCanDrawOverlays(true);
        start();
        // On a fresh run no theme is picked, so the switch has nothing to apply.
        home.binding.switchCompat.performClick();
        idle();
        assertEquals("No theme selected", ShadowToast.getTextOfLatestToast());
        assertFalse(home.binding.switchCompat.isChecked());
        assertFalse(home.chooserDialog.isShowing());

        menu(3, 1);
        // The pick survives closing the dialog, so the next switch tap opens the chooser for id 4.
        home.chooserDialog.dismiss();
        home.binding.switchCompat.performClick();
        idle();
        assertTrue(home.chooserDialog.isShowing());
        home.chooserDialog.overlayCard.performClick();
        idle();
        assertEquals(4, Prefs.getInt("id_theme", app));
        assertEquals("sun", Prefs.getString("shape", app));
        assertTrue(home.binding.switchCompat.isChecked());
    }
}
