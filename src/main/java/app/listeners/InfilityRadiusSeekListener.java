/*
 * Drives the cutout top radius slider. Each progress step is saved under "infilityradius", stored
 * as infilityRadiusTop and redrawn in the edge preview along with the shape, width, height and
 * bottom radius. On release, a "Notch" change broadcast is sent when the ChangeWindowManager
 * preference is on.
 */
package app.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import app.prefs.Prefs;
import common.ActionIntents;

public class InfilityRadiusSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public InfilityRadiusSeekListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        Prefs.putInt("infilityradius", progress, activity);
        activity.infilityRadiusTop = progress;
        // The field is updated before this call because setInfility reads the top radius from the
        // activity rather than from progress.
        activity.binding.edgeView.setInfility(activity.infilityShape, activity.infilityWidth, activity.infilityHeight, activity.infilityRadiusTop, activity.infilityRadiusBottom);
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // Broadcasting on release gives one update per drag rather than one per step.
        if (Prefs.getBoolean("ChangeWindowManager", activity)) {
            Intent intent = ActionIntents.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

    private final CreateNewThemeActivity activity;
}
