/*
 * Opens the theme editor from a hand-built ThemeItem and checks that each control loads the
 * theme's values, writes its Prefs key and, where drawing is involved, changes what the preview
 * renders. open() builds the editor in update mode and idles the looper. drawPreview renders the
 * Edge view's renderer with native graphics so that tests can read pixels. Because the theme's
 * values are fixed, the starting bar positions and the hole and notch positions are known, and the
 * expected pixels and stored values can be worked out from them.
 */
package com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.R;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightviews.Edge;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.models.ThemeItem;
import app.prefs.Prefs;

/** The editor's controls, opened as a theme card's Edit opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EditorTest {

    private static final int RED = 0xFFEB1111;
    private static final int BLUE = 0xFF1A11EB;

    private CreateNewThemeActivity open() {
        Intent intent = themeIntent().putExtra("active", "update");
        CreateNewThemeActivity a = Robolectric.buildActivity(CreateNewThemeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Intent themeIntent() {
        // There are seven colours, and the last repeats the first. The second, BLUE, is what
        // squareView2 shows on open, and the fourth, 0xFF11D6EB, is stored under "color5".
        int[] colors = {RED, BLUE, 0xFFEB11DA, 0xFF11D6EB, 0xFFEBDA11, 0xFF11EB37, RED};
        // The arguments are positional. The tests rely on 30, 40, 60 and 120 reaching seekBar15,
        // seekBar14, seekBar13 and seekBar18, on the notch gap of 120 to 100, and on the hole at
        // (200, 300).
        ThemeItem theme = new ThemeItem(3, "Mine", 0, 30, 40, 60, colors, "line", 0, "#000000", "",
                120, 100, 50, 20, 30, false, 200, 300, 60, 60, 20, "circle", 100, 50, 30, 30, "infilityU");
        Bundle bundle = new Bundle();
        bundle.putSerializable("theme", theme);
        // This intent carries no "active" extra; open() adds "update" to it.
        return new Intent(RuntimeEnvironment.getApplication(), CreateNewThemeActivity.class).putExtra("bundle", bundle);
    }

    /** The preview's renderer drawn into a bitmap of the preview's size. */
    private static Bitmap drawPreview(Edge edge) {
        Bitmap bitmap = Bitmap.createBitmap(edge.getWidth(), edge.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the renderer itself rather than the whole view, onto a bitmap of the view's
        // laid-out size.
        edge.edgeRenderer.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void opensWithTheThemesValues() {
        CreateNewThemeActivity a = open();
        assertEquals(a.getString(R.string.text_update), a.binding.textLabel1.getText().toString());
        assertEquals(30, a.binding.seekBar15.getProgress());
        assertEquals(40, a.binding.seekBar14.getProgress());
        assertEquals(60, a.binding.seekBar13.getProgress());
        assertEquals(120, a.binding.seekBar18.getProgress());
        assertEquals(BLUE, ((ColorDrawable) a.binding.squareView2.getBackground()).getColor());
        assertTrue(a.binding.switchOption1.isChecked());
        assertTrue(a.binding.checkBox1.isChecked());
        assertTrue(a.binding.switchOption2.isChecked());
        assertFalse(a.binding.switchOption3.isChecked());
        assertEquals("#11D6EB", Prefs.getString("color5", a));
        // The preview draws the band: the left edge at mid height is lit.
        Bitmap preview = drawPreview(a.binding.edgeView);
        // Column 2, just inside the left edge at mid height, must not be fully transparent.
        assertTrue(Color.alpha(preview.getPixel(2, preview.getHeight() / 2)) > 0);
    }

    @Test
    public void pickedColourReachesSquareKeyAndPreview() throws Exception {
        CreateNewThemeActivity a = open();
        // Clicking the fourth square opens the colour picker dialog.
        a.binding.squareView4.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int green = 0xFF11EB37;
        // This library version's wheel is a picture; on its HSV wheel an exact colour can be chosen.
        ColorPickerView picker = dialog.findViewById(com.skydoves.colorpickerview.R.id.colorPickerView);
        // Switching to the HSV palette lets selectByHsvColor put the selector exactly on green.
        picker.setHsvPaletteDrawable();
        picker.selectByHsvColor(green);
        // The positive button applies the colour to the square, the "color5" key and the preview.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(green, ((ColorDrawable) a.binding.squareView4.getBackground()).getColor());
        // The fourth square's key is the crossed "color5".
        assertEquals(green, Color.parseColor(Prefs.getString("color5", a)));
        // Speed 0 keeps the sweep at rest: the fourth of seven colours sits at 180 degrees, the
        // left edge at mid height.
        Edge edge = a.binding.edgeView;
        // Column 15 lies inside the band at mid height, and each channel may differ by up to 3
        // because of blending.
        int px = drawPreview(edge).getPixel(15, edge.getHeight() / 2);
        assertEquals(0x11, Color.red(px), 3);
        assertEquals(0xEB, Color.green(px), 3);
        assertEquals(0x37, Color.blue(px), 3);
    }

    @Test
    public void withoutAThemeItClosesAndWithoutAnActionItCreates() {
        // Without the "bundle" extra, create() alone is enough to finish the activity.
        assertTrue(Robolectric.buildActivity(CreateNewThemeActivity.class).create().get().isFinishing());
        // With a theme but no "active" extra, the editor stays open and shows the create label.
        CreateNewThemeActivity a = Robolectric.buildActivity(CreateNewThemeActivity.class, themeIntent()).setup().get();
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.text_create), a.binding.textLabel1.getText().toString());
    }

    @Test
    public void holeHeightBarRedrawsTheRoundHole() {
        CreateNewThemeActivity a = open();
        a.binding.checkBox5.performClick();
        // With checkBox5 clicked, seekBar6 writes "holeradiusy" and redraws the hole with the new
        // height.
        a.binding.seekBar6.setProgress(150);
        assertEquals(150, Prefs.getInt("holeradiusy", a));
        // The hole at (200, 300) is now 150 high each way: its band's top edge runs through y 135.
        assertTrue(Color.alpha(drawPreview(a.binding.edgeView).getPixel(200, 135)) > 0);
    }

    @Test
    public void shapeIconStoresShapeAndTurnsWhite() {
        CreateNewThemeActivity a = open();
        a.binding.imageThumbnail.performClick();
        assertEquals("heart", Prefs.getString("shape", a));
        // PorterDuffColorFilter equality compares colour and mode, so a freshly built filter can
        // stand for the one that was applied.
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), a.binding.imageThumbnail.getColorFilter());
        assertEquals(new PorterDuffColorFilter(a.getColor(R.color.light_blue), PorterDuff.Mode.SRC_ATOP), a.binding.imageBackground.getColorFilter());
    }

    @Test
    public void sizeBarChangesThePreviewsBand() {
        CreateNewThemeActivity a = open();
        a.binding.seekBar15.setProgress(60);
        assertEquals(60, Prefs.getInt("size", a));
        Bitmap preview = drawPreview(a.binding.edgeView);
        int lit = 0;
        while (Color.alpha(preview.getPixel(lit, preview.getHeight() / 2)) > 0) lit++;
        // Counts the lit run from the left edge at mid height, which should match size 60 to
        // within 2 pixels.
        assertEquals(60, lit, 2);
    }

    @Test
    public void notchSwitchTurnsHoleAndInfinityOff() {
        CreateNewThemeActivity a = open();
        // Turning the notch on switches the hole and infinity options off, stores "No" for both,
        // and shows only the notch row.
        a.binding.switchOption3.performClick();
        assertTrue(Prefs.getBoolean("checknotch", a));
        assertFalse(a.binding.switchOption1.isChecked());
        assertFalse(a.binding.switchOption2.isChecked());
        assertEquals("No", Prefs.getString("holesharp", a));
        assertEquals("No", Prefs.getString("infilitysharp", a));
        assertEquals(View.VISIBLE, a.binding.layoutRow7.getVisibility());
        assertEquals(View.GONE, a.binding.layoutRow5.getVisibility());
        assertEquals(View.GONE, a.binding.layoutRow6.getVisibility());
    }

    @Test
    public void notchTopBarDragsTheBottomAlong() {
        CreateNewThemeActivity a = open();
        // Top 120 -> 130 keeps the old 20 gap: bottom 100 -> 110.
        a.binding.seekBar18.setProgress(130);
        assertEquals(130, Prefs.getInt("notchtop", a));
        assertEquals(110, Prefs.getInt("notchbottom", a));
        // The bottom bar is held until it reaches the dragged value.
        a.binding.seekBar17.setProgress(105);
        // 105 is below the 110 set through the top bar, so the bottom value stays at 110.
        assertEquals(110, Prefs.getInt("notchbottom", a));
        a.binding.seekBar17.setProgress(112);
        // 112 is past the held value, so the bottom bar writes again.
        assertEquals(112, Prefs.getInt("notchbottom", a));
    }

    @Test
    public void backAsksAndYesLeaves() {
        CreateNewThemeActivity a = open();
        // layoutRow2 only opens a confirmation dialog, leaving the activity open until Yes is
        // pressed.
        a.binding.layoutRow2.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(a.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
