/*
 * Drives the theme editor under Robolectric through four flows: picking and cropping a background
 * image, updating a listed theme, creating a named theme, and choosing the wallpaper background.
 * Tests first load the home screen through home(), which also creates the Themes table and
 * supplies a listed theme. They then open the editor with edit() or from the intent the home
 * screen starts. Results are read from Prefs keys, the editor's binding and dialogs, and direct
 * row counts in the ThemeDatabase. The @Before hook makes AsyncTasks run inline, while the image
 * loading still needs await()'s polling.
 */
package com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.seltatix.edge.border.lighting.livewallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.database.ThemeDatabase;
import app.models.ThemeItem;
import app.prefs.Prefs;
import app.setup.ThemeFragment;

/** The editor's background picture and saving, reached as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EditorSaveTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInPlace() {
        // AsyncTasks run when executed; their results still arrive through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Waits up to 20 s for Glide's own background thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline bounds the wait, and the final assert fails the test if the condition never
        // became true.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Idling the main looper on each pass delivers results the background thread posted
            // back, and the sleep gives that thread time to work.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The home screen, with its theme list loaded (this also makes the Themes table). */
    private ThemeFragment home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling before the search lets pending fragment transactions commit, so the theme list
        // fragment can be found.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThemeFragment) return (ThemeFragment) f;
        }
        throw new AssertionError("no theme list");
    }

    private CreateNewThemeActivity edit(ThemeItem theme, String active) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("theme", theme);
        // The theme travels inside a nested Bundle under "bundle", while "active" carries the
        // action string, "update" in these tests.
        Intent intent = new Intent(app, CreateNewThemeActivity.class).putExtra("bundle", bundle).putExtra("active", active);
        return Robolectric.buildActivity(CreateNewThemeActivity.class, intent).setup().get();
    }

    private static ThemeItem firstTheme(ThemeFragment list) {
        // Skips entries of the list that are not ThemeItem objects and returns the first theme
        // found.
        for (Object o : list.themeList) if (o instanceof ThemeItem) return (ThemeItem) o;
        throw new AssertionError("no theme listed");
    }

    private int count(String where) {
        // Each call opens its own helper on "ThemeDataBase" at version 1, and try-with-resources
        // closes both the cursor and the helper.
        try (ThemeDatabase db = new ThemeDatabase(app, "ThemeDataBase", null, 1);
             Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM Themes WHERE " + where, null)) {
            return c.getCount();
        }
    }

    @Test
    public void pickedImageIsCroppedSavedAndBecomesTheBackground() throws Exception {
        // The 1080x1920 screen size stored here sets the aspect ratio of the crop that is checked
        // at the end.
        Prefs.putInt("width", 1080, app);
        Prefs.putInt("height", 1920, app);
        // A 200x100 red PNG in the app's files directory serves as the picked image.
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        File picked = new File(app.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CreateNewThemeActivity a = edit(firstTheme(home()), "update");
        ShadowActivity shadow = shadowOf(a);

        a.binding.cardView.performClick();
        // Tapping the card selects background mode 2 and requests storage permission with request
        // code 56789.
        assertEquals(2, Prefs.getInt("background", a));
        assertEquals(56789, shadow.getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // After the shadow grants the permission, the result is delivered by hand with grant
        // result 0, PERMISSION_GRANTED, which leads the editor to start its picker for a result.
        a.onRequestPermissionsResult(56789, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Answering that picker request with a file URI for the PNG opens the crop row.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(View.VISIBLE, a.binding.layoutRow8.getVisibility());
        // The cropped image exists only after asynchronous loading, hence the polling wait.
        await(() -> a.binding.cropImageView.getCroppedImage() != null);

        // Tapping this label saves the crop as a .jpg in the cache, stores its path under
        // "backgroundlink", shows it in the preview and hides the crop row.
        a.binding.textLabel6.performClick();
        String link = Prefs.getString("backgroundlink", a);
        assertTrue(a.binding.customView.getDrawable() instanceof BitmapDrawable);
        assertTrue(link.startsWith(a.getCacheDir().getPath()) && link.endsWith(".jpg"));
        // The picture is halved to 100x50 and cropped to the largest 1080:1920 region: 28x50.
        Bitmap saved = BitmapFactory.decodeFile(link);
        assertEquals(28, saved.getWidth());
        assertEquals(50, saved.getHeight());
        assertEquals(View.GONE, a.binding.layoutRow8.getVisibility());
    }

    @Test
    public void updateWritesFinishKeysAndTheRow() {
        ThemeItem theme = firstTheme(home());
        CreateNewThemeActivity a = edit(theme, "update");
        // Progress 77 on seekBar15, the size bar, should end up both in "finish_size" and in the
        // row's size column.
        a.binding.seekBar15.setProgress(77);
        a.binding.layoutRow1.performClick();
        assertTrue(a.updateDialog.isShowing());
        // Confirming in update mode writes "finish_size", updates this theme's row and finishes
        // the editor.
        a.updateText.performClick();
        assertEquals(77, Prefs.getInt("finish_size", a));
        // Matching the Id and the size together means exactly one row shows that the update
        // reached this theme.
        assertEquals(1, count("Id = " + theme.id + " AND size = 77"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void createAsksANameAndInsertsOnlyANamedTheme() {
        MainActivity main = (MainActivity) home().getActivity();
        // The home screen's customColor button starts the editor, and the test builds the editor
        // from that same intent.
        main.findViewById(R.id.customColor).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        CreateNewThemeActivity a = Robolectric.buildActivity(CreateNewThemeActivity.class, intent).setup().get();
        a.binding.layoutRow1.performClick();
        // In create mode, confirming opens the name dialog instead of saving right away.
        a.updateText.performClick();
        assertTrue(a.newThemeDialog.isShowing());

        // With "1" as the condition, the query counts every row in the table.
        int before = count("1");
        // Yes with an empty name only shows a toast, leaving both the table and the activity
        // unchanged.
        a.yesButton.performClick();
        assertEquals(a.getString(R.string.Enter_theme_name), ShadowToast.getTextOfLatestToast());
        assertEquals(before, count("1"));
        assertFalse(a.isFinishing());

        a.themeNameEditText.setText("Sea glow");
        a.yesButton.performClick();
        assertTrue(a.isFinishing());
        assertEquals(before + 1, count("1"));
        // Reloading the home screen shows that the new row is read back into the theme list under
        // its title.
        ThemeFragment list = home();
        assertTrue(list.themeList.stream().anyMatch(o -> o instanceof ThemeItem && "Sea glow".equals(((ThemeItem) o).title)));
    }

    @Test
    public void wallpaperCardStoresMode1() {
        // The permission is granted beforehand, so tapping the card needs no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CreateNewThemeActivity a = edit(firstTheme(home()), "update");
        // The footer card selects mode 1: the preview loses its colour drawable and a toast asks
        // for a wallpaper.
        a.binding.cardViewFooter.performClick();
        assertEquals(1, Prefs.getInt("background", a));
        assertFalse(a.binding.customView.getDrawable() instanceof ColorDrawable);
        assertEquals(a.getString(R.string.Add_wallpaper), ShadowToast.getTextOfLatestToast());
    }
}
