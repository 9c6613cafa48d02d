/*
 * Adjusts the notch's bottom corner radius from a seek bar. Every progress change persists
 * "holesharp" as "No". A progress within notchBottom is converted and stored under
 * "notchradiusbottom" and in notchRadiusBottom, and the notch preview is redrawn from the
 * activity's notch fields. Releasing the bar may broadcast a window change.
 */
package app.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.Prefs;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import common.ActionIntents;

public class NotchBottomRadiusListener implements SeekBar.OnSeekBarChangeListener {
    public final CreateNewThemeActivity activity;

    public NotchBottomRadiusListener(CreateNewThemeActivity createNewThemeActivity) {
        this.activity = createNewThemeActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        // Written on every move, even when the progress is ignored below.
        Prefs.putString(createNewThemeActivity, "holesharp", "No");
        // The stored radius is the distance of the progress from notchBottom
        if (i <= createNewThemeActivity.notchBottom && (i = createNewThemeActivity.notchBottom - i) >= 0) {
            Prefs.putInt("notchradiusbottom", i, createNewThemeActivity);
            createNewThemeActivity.notchRadiusBottom = i;
            createNewThemeActivity.binding.edgeView.setNotch(createNewThemeActivity.checkNotch, createNewThemeActivity.notchTop, createNewThemeActivity.notchBottom, createNewThemeActivity.notchHeight, createNewThemeActivity.notchRadiusTop, createNewThemeActivity.notchRadiusBottom);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        if (Prefs.getBoolean("ChangeWindowManager", createNewThemeActivity)) {
            Intent createAction = ActionIntents.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            createNewThemeActivity.sendBroadcast(createAction);
        }
    }
}
