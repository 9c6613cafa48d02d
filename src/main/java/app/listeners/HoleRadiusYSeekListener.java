/*
 * Connects the hole's vertical-radius seek bar to CreateNewThemeActivity. Each progress step saves
 * the value, updates the activity field and redraws the preview hole with the other stored hole
 * values. When a drag ends, an overlay refresh is broadcast if the ChangeWindowManager flag is on.
 */
package app.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import app.prefs.Prefs;
import common.ActionIntents;

public class HoleRadiusYSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public HoleRadiusYSeekListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    /**
     * Every step of a drag is saved under "holeradiusy", mirrored in holeRadiusY and redrawn.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        Prefs.putInt("holeradiusy", progress, activity);
        // The field is written before setHole, which is given activity.holeRadiusY, so the preview
        // uses the new value and not the previous one.
        activity.holeRadiusY = progress;
        activity.binding.edgeView.setHole(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadiusX, activity.holeRadiusY, activity.holeCorner);
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    /**
     * The refresh is broadcast only when the drag ends, so a whole drag sends at most one.
     */
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // Prefs.getBoolean reads the same "DUONGCV" file that the toggle listeners read directly,
        // and it returns false while the key is unset.
        if (Prefs.getBoolean("ChangeWindowManager", activity)) {
            Intent intent = ActionIntents.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

    private final CreateNewThemeActivity activity;
}
