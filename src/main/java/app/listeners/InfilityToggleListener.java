/*
 * Drives the infility switch of CreateNewThemeActivity. Turning it on clears the notch and hole
 * modes so only one cutout mode is on, then selects infilityU. Turning it off stores "No". Both
 * paths redraw the preview through setInfility with the activity's stored width, height and radii,
 * and may then broadcast an overlay refresh.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import app.prefs.Prefs;
import common.ActionIntents;

public final class InfilityToggleListener  implements CompoundButton.OnCheckedChangeListener
{
    public InfilityToggleListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    /**
     * Infility is exclusive with notch and hole. Turning it on first switches each of the other
     * two off in its view, pref, field and preview, then selects the U shape.
     */
    final public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        if (isChecked)
        {
            // The notch is cleared only if it is on, so a notch that is already off is not saved
            // again.
            if (activity.binding.switchOption3.isChecked())
            {
                activity.binding.layoutRow7.setVisibility(View.GONE);
                activity.binding.switchOption3.setChecked(false);
                Prefs.putBoolean("checknotch", false, activity);
                activity.checkNotch = false;
                // Passes false directly rather than checkNotch; both hold false at this point.
                activity.binding.edgeView.setNotch(false, activity.notchTop, activity.notchBottom, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
            }
            if (activity.binding.switchOption1.isChecked())
            {
                // The hole is cleared the same way as the notch: switch, row, the "holesharp"
                // preference and holeShape, then a setHole redraw with "No".
                activity.binding.switchOption1.setChecked(false);
                activity.binding.layoutRow5.setVisibility(View.GONE);
                Prefs.putString(activity, "holesharp", "No");
                activity.holeShape = "No";
                activity.binding.edgeView.setHole(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadiusX, activity.holeRadiusY, activity.holeCorner);
            }
            // The U shape is the default each time infility is turned on; checkBox3 is
            // unchecked to match.
            activity.binding.layoutRow6.setVisibility(View.VISIBLE);
            Prefs.putString(activity, "infilitysharp", "infilityU");
            // checkBox2 is checked and checkBox3 is cleared in the same step, so exactly one of
            // the two shows as selected.
            activity.binding.checkBox2.setChecked(true);
            activity.binding.checkBox3.setChecked(false);
            // infilityShape is set after the preference is written. setInfility below reads this
            // field, so it must be set before the redraw.
            activity.infilityShape = "infilityU";
        }
        else
        {
            // Turning it off stores "No", the same marker the hole branch uses for no shape.
            activity.binding.layoutRow6.setVisibility(View.GONE);
            Prefs.putString(activity, "infilitysharp", "No");
            activity.infilityShape = "No";
        }


        // Both branches redraw the preview and, if ChangeWindowManager is set, tell the overlay to
        // refresh.
        activity.binding.edgeView.setInfility(activity.infilityShape, activity.infilityWidth, activity.infilityHeight, activity.infilityRadiusTop, activity.infilityRadiusBottom);
        // Reads the same "DUONGCV" file that Prefs uses, and gets false while the key is unset.
        if (activity.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).getBoolean("ChangeWindowManager", false)) {
            ActionIntents.broadcast("actionChangeWindowManager", "ControlWindow", "Notch", activity);
        }
    }

    private final CreateNewThemeActivity activity;
}
