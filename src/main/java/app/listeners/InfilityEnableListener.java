/*
 * Switches the display cutout shape to "infilityU" when the user taps its option. A tap while
 * checkBox2 is unchecked only checks it; a tap while it is checked clears checkBox3, hides the
 * seekBar9 controls, persists and applies the shape to the preview, and broadcasts a "Notch"
 * change if enabled.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import app.prefs.Prefs;
import common.ActionIntents;

public final class InfilityEnableListener implements View.OnClickListener
{
    public InfilityEnableListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    final public void onClick(View paramAnonymousView)
    {
        // This early return means the first tap on an unchecked option only selects it; the shape
        // is applied on a tap made while checkBox2 is already checked.
        if (!this.activity.binding.checkBox2.isChecked())
        {
            this.activity.binding.checkBox2.setChecked(true);
            return;
        }
        if (this.activity.binding.checkBox3.isChecked()) {
            this.activity.binding.checkBox3.setChecked(false);
        }
        // seekBar9 and its label are hidden for this shape.
        this.activity.binding.seekBar9.setVisibility(View.GONE);
        this.activity.binding.textLabel3.setVisibility(View.GONE);
        Prefs.putString(this.activity, "infilitysharp", "infilityU");
        this.activity.infilityShape = "infilityU";
        // Uses the activity's current width, height and both radii, so only the shape changes in
        // the preview.
        this.activity.binding.edgeView.setInfility(this.activity.infilityShape, this.activity.infilityWidth, this.activity.infilityHeight, this.activity.infilityRadiusTop, this.activity.infilityRadiusBottom);
        // The flag is read straight from the "DUONGCV" preferences and defaults to false when
        // unset.
        if (this.activity.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).getBoolean("ChangeWindowManager", false)) {
            ActionIntents.broadcast("actionChangeWindowManager", "ControlWindow", "Notch", this.activity);
        }
    }

    private final CreateNewThemeActivity activity;
}
