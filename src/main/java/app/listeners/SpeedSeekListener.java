/*
 * Drives the animation speed slider. The slider position is halved, then saved under "speed",
 * stored on the activity and applied to the preview's edge renderer. On release, a "Border" change
 * broadcast is sent when the ChangeWindowManager preference is on.
 */
package app.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import app.prefs.Prefs;
import common.ActionIntents;

public class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public SpeedSeekListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Integer division truncates: progress 7 gives speed 3, progress 100 gives 50, so the
        // stored speed spans half the slider range.
        int value = progress / 2;
        Prefs.putInt("speed", value, activity);
        activity.speed = value;
        activity.binding.edgeView.edgeRenderer.setSpeed(value);
    }

    public void onStartTrackingTouch(SeekBar seekBar) { }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // Broadcasting on release gives one update per drag rather than one per step.
        if (Prefs.getBoolean("ChangeWindowManager", activity)) {
            Intent intent = ActionIntents.createIntent("actionChangeWindowManager", "ControlWindow", "Border");
            activity.sendBroadcast(intent);
        }
    }

    private final CreateNewThemeActivity activity;
}
