/*
 * Handles the positive answer of the exit dialog: marks the editor finished, turns off the stop
 * broadcast, closes the dialog, leaves the screen and shows an interstitial ad.
 */
package app.listeners;

import android.content.DialogInterface;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class ExitConfirmListener implements DialogInterface.OnClickListener
{
    public ExitConfirmListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    final public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
    {
        // Both flags are set before onBackPressed so the back handling already sees the finished
        // state and the disabled broadcast.
        activity.finished = true;
        activity.allowStopBroadcast = false;
        paramAnonymousDialogInterface.dismiss();
        activity.onBackPressed();
        activity.showInterstitialAd();
    }

    private final CreateNewThemeActivity activity;
}
