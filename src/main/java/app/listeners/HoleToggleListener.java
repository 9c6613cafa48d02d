/*
 * Reacts to the hole switch of CreateNewThemeActivity and keeps hole, notch (switchOption3) and
 * infility (switchOption2) apart. Turning it on clears the other two in their rows, switches,
 * preferences, activity fields and preview, shows the hole row and resets the shape to circle.
 * Turning it off hides the row and stores "No". Every change ends with a setHole redraw and, when
 * ChangeWindowManager is saved as true, an actionChangeWindowManager broadcast. The activity's
 * hole, notch and infility fields are read directly, so they must already hold current values
 * before the switch fires.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import app.prefs.Prefs;

import com.seltatix.edge.border.lighting.livewallpaper.R;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import common.ActionIntents;

/**
 * Enabling this switch turns off switchOption3 and switchOption2, so only one of the three cutout
 * modes is active at a time.
 */
public final class HoleToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The editor whose binding, fields and preferences this listener changes. It is fixed at
     * construction.
     */
    public final CreateNewThemeActivity activity;

    public HoleToggleListener(CreateNewThemeActivity createNewThemeActivity) {
        this.activity = createNewThemeActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton2, boolean z) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        // Calling setChecked(false) on another switch also fires any listener registered on it.
        // Each branch below still writes its own preference and redraws, so the result does not
        // depend on that listener.
        if (z) {
            // The notch is cleared in four places, its row, its switch, "checknotch" and
            // checkNotch, and then setNotch redraws with the flag now false.
            if (createNewThemeActivity.binding.switchOption3.isChecked()) {
                createNewThemeActivity.binding.layoutRow7.setVisibility(View.GONE);
                createNewThemeActivity.binding.switchOption3.setChecked(false);
                Prefs.putBoolean("checknotch", false, createNewThemeActivity);
                createNewThemeActivity.checkNotch = false;
                // Only the flag changes here. The notch sizes are passed unchanged, so they are
                // still stored if the notch is turned back on.
                createNewThemeActivity.binding.edgeView.setNotch(createNewThemeActivity.checkNotch, createNewThemeActivity.notchTop, createNewThemeActivity.notchBottom, createNewThemeActivity.notchHeight, createNewThemeActivity.notchRadiusTop, createNewThemeActivity.notchRadiusBottom);
            }
            // Infility is cleared only when its switch is on, so a mode that is already off gets
            // no extra write or redraw.
            if (createNewThemeActivity.binding.switchOption2.isChecked()) {
                createNewThemeActivity.binding.switchOption2.setChecked(false);
                createNewThemeActivity.binding.layoutRow6.setVisibility(View.GONE);
                Prefs.putString(createNewThemeActivity, "infilitysharp", "No");
                // Only the shape becomes "No". The infility width, height and radius fields keep
                // their values.
                createNewThemeActivity.infilityShape = "No";
                createNewThemeActivity.binding.edgeView.setInfility(createNewThemeActivity.infilityShape, createNewThemeActivity.infilityWidth, createNewThemeActivity.infilityHeight, createNewThemeActivity.infilityRadiusTop, createNewThemeActivity.infilityRadiusBottom);
            }
            createNewThemeActivity.binding.layoutRow5.setVisibility(View.VISIBLE);
            // checkBox5 is cleared before checkBox1 is checked, so circle is selected and the
            // previous round choice is dropped.
            if (createNewThemeActivity.binding.checkBox5.isChecked()) {
                createNewThemeActivity.binding.checkBox5.setChecked(false);
            }
            // layoutRow10 is hidden and the radius label is set to the R.string.Hole_radius text,
            // so the controls match the circle that is chosen next.
            createNewThemeActivity.binding.layoutRow10.setVisibility(View.GONE);
            createNewThemeActivity.binding.textLabel5.setText(createNewThemeActivity.getResources().getString(R.string.Hole_radius));
            createNewThemeActivity.binding.checkBox1.setChecked(true);
            // Turning the switch on always resets the hole shape to "circle", whatever shape was
            // stored before.
            Prefs.putString(createNewThemeActivity, "holesharp", "circle");
            createNewThemeActivity.holeShape = "circle";
        } else {
            // The hole position, radii and corner fields are left alone, so turning the switch on
            // again redraws circle with them.
            createNewThemeActivity.binding.layoutRow5.setVisibility(View.GONE);
            Prefs.putString(createNewThemeActivity, "holesharp", "No");
            createNewThemeActivity.holeShape = "No";
        }
        // Runs in both branches, so the edge view redraws with "circle" on enable and "No" on
        // disable.
        createNewThemeActivity.binding.edgeView.setHole(createNewThemeActivity.holeShape, createNewThemeActivity.holeX, createNewThemeActivity.holeY, createNewThemeActivity.holeRadiusX, createNewThemeActivity.holeRadiusY, createNewThemeActivity.holeCorner);
        // This reads the "DUONGCV" file directly and defaults to false, so nothing is broadcast
        // until that flag has been saved.
        if (createNewThemeActivity.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).getBoolean("ChangeWindowManager", false)) {
            ActionIntents.broadcast("actionChangeWindowManager", "ControlWindow", "Notch", createNewThemeActivity);
        }
    }
}
