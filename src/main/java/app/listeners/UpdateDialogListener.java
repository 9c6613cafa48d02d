/*
 * Handles the confirm button of the update dialog. When the active action is "update", the
 * existing theme is saved and the editor finishes with an interstitial ad; otherwise the new theme
 * dialog opens so the user can name the theme first.
 */
package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class UpdateDialogListener  implements View.OnClickListener
{
    public UpdateDialogListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    final public void onClick(View v)
    {
        // The update dialog is dismissed before either branch, so it never stays on screen behind
        // the name dialog.
        activity.updateDialog.dismiss();
        if (activity.activeAction.equals("update"))
        {
            activity.saveSettingsAndFinish();
            activity.showInterstitialAd();
            return;
        }
        // Opens the same newThemeDialog that ThemeNameConfirmListener dismisses once a name is
        // given.
        activity.newThemeDialog.show();
    }

    private final CreateNewThemeActivity activity;
}
