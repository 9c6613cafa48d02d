/*
 * Click listener that closes the updateDialog of the CreateNewThemeActivity it was built with.
 */
package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class DismissUpdateDialogListener  implements View.OnClickListener
{
    public DismissUpdateDialogListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the update dialog and nothing else.
     */
    final public void onClick(View v)
    {
        // updateDialog must already be set on the activity before this can be clicked.
        activity.updateDialog.dismiss();
    }

    private final CreateNewThemeActivity activity;
}
