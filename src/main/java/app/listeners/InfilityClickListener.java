/*
 * Selects the "infilityV" shape from checkBox3. It makes sure that box is checked, unchecks
 * checkBox2, shows the label and seek bar for the shape, persists and stores the shape name, and
 * redraws the edge preview. It may then broadcast a window change.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import app.prefs.Prefs;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import common.ActionIntents;

public final class InfilityClickListener implements View.OnClickListener {
    public final CreateNewThemeActivity activity;

    public InfilityClickListener(CreateNewThemeActivity createNewThemeActivity) {
        this.activity = createNewThemeActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        // A tap while checkBox3 is unchecked only checks it and returns, so the shape is applied
        // only on a tap that finds the box already checked.
        if (!createNewThemeActivity.binding.checkBox3.isChecked()) {
            createNewThemeActivity.binding.checkBox3.setChecked(true);
            return;
        }
        // Unchecking checkBox2 keeps the two options from being checked at the same time.
        if (createNewThemeActivity.binding.checkBox2.isChecked()) {
            createNewThemeActivity.binding.checkBox2.setChecked(false);
        }
        createNewThemeActivity.binding.textLabel3.setVisibility(View.VISIBLE);
        createNewThemeActivity.binding.seekBar9.setVisibility(View.VISIBLE);
        Prefs.putString(createNewThemeActivity, "infilitysharp", "infilityV");
        createNewThemeActivity.infilityShape = "infilityV";
        // Width, height and both radii come from the activity's current fields; only the shape
        // name changes here.
        createNewThemeActivity.binding.edgeView.setInfility(createNewThemeActivity.infilityShape, createNewThemeActivity.infilityWidth, createNewThemeActivity.infilityHeight, createNewThemeActivity.infilityRadiusTop, createNewThemeActivity.infilityRadiusBottom);
        // Broadcasts only when "ChangeWindowManager" is stored as true in "DUONGCV".
        if (createNewThemeActivity.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).getBoolean("ChangeWindowManager", false)) {
            ActionIntents.broadcast("actionChangeWindowManager", "ControlWindow", "Notch", createNewThemeActivity);
        }
    }
}
