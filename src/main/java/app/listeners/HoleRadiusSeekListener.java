/*
 * Updates the hole radius live while its seek bar moves. Each progress value is persisted under
 * "holeradius" and copied into the activity's holeRadiusX, and then the edge preview is redrawn
 * using all six hole fields from the activity. A window-change broadcast is sent only when the
 * drag ends, and only if "ChangeWindowManager" is set in Prefs.
 */
package app.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.Prefs;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import common.ActionIntents;

public class HoleRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CreateNewThemeActivity activity;

    public HoleRadiusSeekListener(CreateNewThemeActivity createNewThemeActivity) {
        this.activity = createNewThemeActivity;
    }

    // Khi SeekBar được kéo, thì giá trị i sẽ được lưu và truyền vào setHole()
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        Prefs.putInt("holeradius", i, createNewThemeActivity);
        createNewThemeActivity.holeRadiusX = i;
        // Only holeRadiusX changes here. holeRadiusY, the position, the shape and the corner keep
        // their current activity values, so the redraw combines this value with them.
        createNewThemeActivity.binding.edgeView.setHole(createNewThemeActivity.holeShape, createNewThemeActivity.holeX, createNewThemeActivity.holeY, createNewThemeActivity.holeRadiusX, createNewThemeActivity.holeRadiusY, createNewThemeActivity.holeCorner);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    // Hành động khi người dùng kéo xong (thả ngón tay ra)
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        if (Prefs.getBoolean("ChangeWindowManager", createNewThemeActivity)) {
            Intent createAction = ActionIntents.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            createNewThemeActivity.sendBroadcast(createAction);
        }
    }
}
