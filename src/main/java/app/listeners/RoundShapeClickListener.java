/*
 * Selects the round hole shape from checkBox5. It makes sure that box is checked, clears the
 * circle box, reveals the rows and controls the round shape uses, and relabels textLabel5 as the
 * hole width. It then persists "holesharp" as "round" and redraws the edge preview.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import app.prefs.Prefs;

import com.seltatix.edge.border.lighting.livewallpaper.R;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import common.ActionIntents;

public final class RoundShapeClickListener implements View.OnClickListener {
    public final CreateNewThemeActivity activity;

    public RoundShapeClickListener(CreateNewThemeActivity createNewThemeActivity) {
        this.activity = createNewThemeActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        // A tap on an unchecked checkBox5 only checks it and returns, so the shape is applied only
        // on a tap that finds it already checked.
        if (!createNewThemeActivity.binding.checkBox5.isChecked()) {
            createNewThemeActivity.binding.checkBox5.setChecked(true);
            return;
        }
        // Clears checkBox1 so that round and circle are never both checked. HoleToggleListener
        // does the reverse when it selects circle.
        if (createNewThemeActivity.binding.checkBox1.isChecked()) {
            createNewThemeActivity.binding.checkBox1.setChecked(false);
        }
        createNewThemeActivity.binding.layoutRow10.setVisibility(View.VISIBLE);
        createNewThemeActivity.binding.textLabel2.setVisibility(View.VISIBLE);
        createNewThemeActivity.binding.seekBar4.setVisibility(View.VISIBLE);
        createNewThemeActivity.binding.textLabel5.setText(createNewThemeActivity.getResources().getString(R.string.Hole_width));
        Prefs.putString(createNewThemeActivity, "holesharp", "round");
        // The preference and the field are written together so that the persisted shape and the
        // live one agree.
        createNewThemeActivity.holeShape = "round";
        // The hole keeps its current position, radii and corner; only holeShape changes, so the
        // preview switches shape in place.
        createNewThemeActivity.binding.edgeView.setHole(createNewThemeActivity.holeShape, createNewThemeActivity.holeX, createNewThemeActivity.holeY, createNewThemeActivity.holeRadiusX, createNewThemeActivity.holeRadiusY, createNewThemeActivity.holeCorner);
        // Broadcasts only when "ChangeWindowManager" is stored as true in "DUONGCV".
        if (createNewThemeActivity.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).getBoolean("ChangeWindowManager", false)) {
            ActionIntents.broadcast("actionChangeWindowManager", "ControlWindow", "Notch", createNewThemeActivity);
        }
    }
}
