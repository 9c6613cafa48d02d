/*
 * Cancel handler for the new-theme name dialog of CreateNewThemeActivity.
 */
package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class ThemeNameCancelListener implements View.OnClickListener
{
    public ThemeNameCancelListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the name dialog and nothing else; no settings are saved.
     */
    final public void onClick(View v) {
        // newThemeDialog must already exist on the activity. The field keeps its reference after
        // the dialog is dismissed.
        activity.newThemeDialog.dismiss();
    }

    private final CreateNewThemeActivity activity;
}
