/*
 * Drives the border size slider. Each progress step is saved under "size", stored on the activity
 * and applied directly to the preview's edge renderer. On release, a "Border" change broadcast is
 * sent when the ChangeWindowManager preference is on, unlike the cutout sliders, which send
 * "Notch".
 */
package app.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import app.prefs.Prefs;
import common.ActionIntents;

public class SizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public SizeSeekListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        Prefs.putInt("size", progress, activity);
        activity.size = progress;
        activity.binding.edgeView.edgeRenderer.setSize(progress);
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
