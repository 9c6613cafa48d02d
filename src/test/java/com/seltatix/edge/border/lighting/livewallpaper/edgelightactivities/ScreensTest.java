/*
 * Robolectric tests that build the app's screens and check where each one sends the user. The
 * overlay permission reported by ShadowSettings is static, so tests set it before building an
 * activity. Helpers read the activity the code launched from the activity's shadow. Onboarding
 * tests click the allow and skip views of the storage and overlay steps and deliver permission or
 * settings results by hand, because Robolectric only records such requests. Home tests check the
 * tab strip, both pages, the overlay result, the broadcast sent on leaving and the custom colour
 * launch.
 */
package com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.seltatix.edge.border.lighting.livewallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.models.ThemeItem;
import app.prefs.Prefs;
import app.setup.OverlayPermissionFragment;
import app.setup.SettingFragment;
import app.setup.StoragePermissionFragment;
import app.setup.ThemeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Builds the splash with the overlay permission given, then advances the main looper's fake
     * clock by three seconds so delayed work posted during setup runs. A splash that waits longer
     * than that fails the isFinishing check.
     */
    private static SplashActivity splashAfterDelay(boolean canDrawOverlays) {
        ShadowSettings.setCanDrawOverlays(canDrawOverlays);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return splash;
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's list, so a second
     * call yields the next launch. With no launch it returns null, and getComponent then throws.
     */
    private static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensOnboardingWithoutOverlayPermission() {
        assertEquals(OnBoardingActivity.class.getName(), started(splashAfterDelay(false)));
    }

    @Test
    public void splashOpensHomeWithOverlayPermissionAndStoresScreenSize() {
        SplashActivity splash = splashAfterDelay(true);
        assertEquals(MainActivity.class.getName(), started(splash));
        DisplayMetrics metrics = new DisplayMetrics();
        splash.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Guards against the stored values matching only because both are zero.
        assertTrue(metrics.widthPixels > 0);
        assertEquals(metrics.widthPixels, Prefs.getInt("width", splash));
        assertEquals(metrics.heightPixels, Prefs.getInt("height", splash));
    }

    private static OnBoardingActivity onBoarding() {
        return Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
    }

    /**
     * Returns the first fragment of the given class among those the fragment manager holds now. It
     * fails with the class name when the pager has not created that page's fragment.
     */
    private static <T extends Fragment> T fragment(OnBoardingActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void storageStepMovesOnAfterGrantedRequest() {
        OnBoardingActivity activity = onBoarding();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        fragment(activity, StoragePermissionFragment.class).getView().findViewById(R.id.cardViewAllow).performClick();
        // Robolectric records the permission request but neither shows a dialog nor answers it, so
        // the test reads the request back and answers it itself below.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The request alone does not advance the pager.
        assertEquals(0, pager.getCurrentItem());
        // Granting first makes later permission checks agree with the GRANTED result passed in.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void storageStepMovesOnAfterSkip() {
        OnBoardingActivity activity = onBoarding();
        // Skip advances from page 0 to page 1 without any permission request.
        fragment(activity, StoragePermissionFragment.class).getView().findViewById(R.id.textViewSkip).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** Taps "allow" on the overlay step and returns from the system setting with the permission held or not. */
    private static OnBoardingActivity returnFromOverlaySetting(boolean held) {
        ShadowSettings.setCanDrawOverlays(false);
        OnBoardingActivity activity = onBoarding();
        // Moves the pager to the overlay step so that page's fragment and its views exist before
        // the click.
        activity.showPage(1);
        fragment(activity, OverlayPermissionFragment.class).getView().findViewById(R.id.cardViewAllow).performClick();
        // The settings screen is recorded, not opened, so its result is sent back by hand below.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        // The permission is flipped before the result arrives, and the result code is
        // RESULT_CANCELED in both cases. So the two outcome tests differ only in what the
        // permission check reports on return.
        ShadowSettings.setCanDrawOverlays(held);
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_CANCELED, null);
        return activity;
    }

    @Test
    public void overlayStepGoesHomeWhenPermissionHeldOnReturn() {
        OnBoardingActivity activity = returnFromOverlaySetting(true);
        assertEquals(MainActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overlayStepStaysWhenPermissionDenied() {
        OnBoardingActivity activity = returnFromOverlaySetting(false);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        // The settings intent was already taken in the helper, so null here means nothing else was
        // launched.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void overlayStepGoesHomeOnSkip() {
        OnBoardingActivity activity = onBoarding();
        activity.showPage(1);
        fragment(activity, OverlayPermissionFragment.class).getView().findViewById(R.id.textViewSkip).performClick();
        assertEquals(MainActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeShowsTwoTabsAndBothPages() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab layout's first child is the strip, and its children are one tab per page title.
        // getText returns the title as set, not the all-caps form shown on screen, hence the mixed
        // case.
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        assertEquals("Theme", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("Setting", ((TextView) strip.getChildAt(1)).getText().toString());
        // A fragment counts only if its view exists, which shows the pager created both pages, not
        // just that the fragments were added.
        boolean theme = false, setting = false;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            theme |= fragment instanceof ThemeFragment && fragment.getView() != null;
            setting |= fragment instanceof SettingFragment && fragment.getView() != null;
        }
        assertTrue(theme && setting);
    }

    @Test
    public void homeHandsOverlayResultOnToThemeList() {
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwitchCompat toggle = home.findViewById(R.id.view_switch);
        // Checked first so that performClick, which toggles, turns it off.
        toggle.setChecked(true);
        // Turning the edge light off without the overlay permission asks for it through the activity.
        toggle.performClick();
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        // After RESULT_OK the switch ends checked and the toast reports enabling, although
        // ShadowSettings still reports no overlay permission.
        shadowOf(home).receiveResult(request, android.app.Activity.RESULT_OK, null);
        assertTrue(toggle.isChecked());
        assertEquals("Edge Light Enabled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingHomeLetsTheLiveWallpaperRun() {
        // Drives the activity through pause and stop. Only the last broadcast sent by then is
        // checked, and an empty list makes get throw.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().get();
        java.util.List<Intent> sent = shadowOf(home.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("actionsetlivewallpaper", last.getAction());
        assertEquals("run", last.getStringExtra("actionStoplivewallpaper"));
    }

    @Test
    public void customColourOpensEditorWithNewTheme() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping custom colour must launch the editor in create mode, with a ThemeItem stored
        // under "theme" in the bundle extra "bundle".
        home.findViewById(R.id.customColor).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateNewThemeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("create", intent.getStringExtra("active"));
        ThemeItem theme = (ThemeItem) intent.getBundleExtra("bundle").getSerializable("theme");
        // The new theme's title is the Custem_color string resource as resolved for this context.
        assertEquals(home.getString(R.string.Custem_color), theme.title);
    }
}
