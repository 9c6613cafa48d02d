/*
 * Adjusts the notch's top corner radius from a seek bar. Each progress value is stored as it is
 * under "notchradiustop" and in notchRadiusTop, and "holesharp" is set to "No". The notch preview
 * is then redrawn with the activity's other notch fields unchanged. On release it broadcasts a
 * window change when "ChangeWindowManager" is set.
 */
package app.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.Prefs;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import common.ActionIntents;

public class NotchTopRadiusListener implements SeekBar.OnSeekBarChangeListener {
    public final CreateNewThemeActivity activity;

    public NotchTopRadiusListener(CreateNewThemeActivity createNewThemeActivity) {
        this.activity = createNewThemeActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        Prefs.putString(createNewThemeActivity, "holesharp", "No");
        // Unlike the bottom radius, no conversion or range check is applied here: progress 30
        // stores 30.
        Prefs.putInt("notchradiustop", i, createNewThemeActivity);
        createNewThemeActivity.notchRadiusTop = i;
        createNewThemeActivity.binding.edgeView.setNotch(createNewThemeActivity.checkNotch, createNewThemeActivity.notchTop, createNewThemeActivity.notchBottom, createNewThemeActivity.notchHeight, createNewThemeActivity.notchRadiusTop, createNewThemeActivity.notchRadiusBottom);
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
