/*
 * Handles the notch switch (switchOption3) of CreateNewThemeActivity. Turning it on clears the
 * hole switch (switchOption1) and the infility switch (switchOption2) in their rows, preferences,
 * fields and preview, then shows the notch row. Either way, the new state is saved as
 * "checknotch", copied into checkNotch and passed to setNotch with the stored notch sizes. An
 * overlay refresh is broadcast when ChangeWindowManager is on.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import app.prefs.Prefs;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import common.ActionIntents;

/**
 * Turns notch mode on or off. Turning it on switches off the hole and the infility shape.
 */
public final class NotchCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction. All the state this listener reads or writes belongs to this activity.
     */
    public final CreateNewThemeActivity activity;

    public NotchCheckListener(CreateNewThemeActivity createNewThemeActivity) {
        this.activity = createNewThemeActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        // Calling setChecked(false) also fires any listener registered on that switch. The
        // preference and redraw below are still done here, so the result does not depend on that
        // listener.
        if (z) {
            // Each other mode is touched only if its switch is on, so a mode that is already off
            // gets no extra preference write or redraw.
            if (createNewThemeActivity.binding.switchOption1.isChecked()) {
                createNewThemeActivity.binding.switchOption1.setChecked(false);
                createNewThemeActivity.binding.layoutRow5.setVisibility(View.GONE);
                Prefs.putString(createNewThemeActivity, "holesharp", "No");
                createNewThemeActivity.holeShape = "No";
                createNewThemeActivity.binding.edgeView.setHole(createNewThemeActivity.holeShape, createNewThemeActivity.holeX, createNewThemeActivity.holeY, createNewThemeActivity.holeRadiusX, createNewThemeActivity.holeRadiusY, createNewThemeActivity.holeCorner);
            }
            if (createNewThemeActivity.binding.switchOption2.isChecked()) {
                createNewThemeActivity.binding.layoutRow6.setVisibility(View.GONE);
                createNewThemeActivity.binding.switchOption2.setChecked(false);
                Prefs.putString(createNewThemeActivity, "infilitysharp", "No");
                createNewThemeActivity.infilityShape = "No";
                // The infility sizes are passed unchanged and only the shape becomes "No", so they
                // are still stored if infility is turned back on.
                createNewThemeActivity.binding.edgeView.setInfility(createNewThemeActivity.infilityShape, createNewThemeActivity.infilityWidth, createNewThemeActivity.infilityHeight, createNewThemeActivity.infilityRadiusTop, createNewThemeActivity.infilityRadiusBottom);
            }
            // The notch controls row is shown only while the switch is on.
            createNewThemeActivity.binding.layoutRow7.setVisibility(View.VISIBLE);
        } else {
            createNewThemeActivity.binding.layoutRow7.setVisibility(View.GONE);
        }
        // Saved in both branches, so "checknotch" always matches the switch after a change.
        Prefs.putBoolean("checknotch", z, createNewThemeActivity);
        // checkNotch is assigned before setNotch, which is given that field, so the preview
        // follows the new switch state.
        createNewThemeActivity.checkNotch = z;
        createNewThemeActivity.binding.edgeView.setNotch(createNewThemeActivity.checkNotch, createNewThemeActivity.notchTop, createNewThemeActivity.notchBottom, createNewThemeActivity.notchHeight, createNewThemeActivity.notchRadiusTop, createNewThemeActivity.notchRadiusBottom);
        // Reads the "DUONGCV" file directly and defaults to false, so nothing is broadcast until
        // that flag has been saved.
        if (createNewThemeActivity.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).getBoolean("ChangeWindowManager", false)) {
            ActionIntents.broadcast("actionChangeWindowManager", "ControlWindow", "Notch", createNewThemeActivity);
        }
    }
}
