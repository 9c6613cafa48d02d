/*
 * Drives the hole corner slider in the theme editor. Each progress step is saved under
 * "holecorner", copied to the activity and pushed to the edge preview together with the other hole
 * settings. When the user releases the slider, a "Notch" change broadcast is sent if the
 * ChangeWindowManager preference is on.
 */
package app.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import app.prefs.Prefs;
import common.ActionIntents;

public class HoleCornerSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public HoleCornerSeekListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        Prefs.putInt("holecorner", progress, activity);
        activity.holeCorner = progress;
        // Passes every stored hole value along with the new corner, so the preview keeps the other
        // hole settings unchanged.
        activity.binding.edgeView.setHole(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadiusX, activity.holeRadiusY, progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // Broadcasting only on release sends one update per drag instead of one per progress step.
        if (Prefs.getBoolean("ChangeWindowManager", activity)) {
            Intent intent = ActionIntents.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

    private final CreateNewThemeActivity activity;
}
