/*
 * Moves the hole horizontally as its seek bar changes. Each progress value is persisted under
 * "holex", copied into holeX, and the edge preview is redrawn with the other hole fields
 * unchanged. On release it broadcasts a window change when "ChangeWindowManager" is set in Prefs.
 */
package app.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.Prefs;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import common.ActionIntents;

public class HoleXSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CreateNewThemeActivity activity;

    public HoleXSeekListener(CreateNewThemeActivity createNewThemeActivity) {
        this.activity = createNewThemeActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        Prefs.putInt("holex", i, createNewThemeActivity);
        createNewThemeActivity.holeX = i;
        createNewThemeActivity.binding.edgeView.setHole(createNewThemeActivity.holeShape, createNewThemeActivity.holeX, createNewThemeActivity.holeY, createNewThemeActivity.holeRadiusX, createNewThemeActivity.holeRadiusY, createNewThemeActivity.holeCorner);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        // Broadcasting on release rather than on every progress step sends one intent per drag
        // instead of one per value.
        if (Prefs.getBoolean("ChangeWindowManager", createNewThemeActivity)) {
            Intent createAction = ActionIntents.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            createNewThemeActivity.sendBroadcast(createAction);
        }
    }
}
