package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class DismissDialogListener2 implements View.OnClickListener
{
    public DismissDialogListener2(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the name dialog and nothing else; no settings are saved.
     */
    final public void onClick(View v) {
        activity.newThemeDialog.dismiss();
    }

    private final CreateNewThemeActivity activity;
}
