/*
 * Confirms the name entered in the new theme dialog. An empty name shows a toast and leaves the
 * dialog open; any other name closes the dialog, saves the theme settings and finishes the editor,
 * then shows an interstitial ad.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.seltatix.edge.border.lighting.livewallpaper.R;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class ThemeNameConfirmListener implements View.OnClickListener
{
    public ThemeNameConfirmListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    final public void onClick(View v)
    {
        activity.title = activity.themeNameEditText.getText().toString();
        // Only an exactly empty string is rejected; a name made of spaces passes this check and is
        // saved as typed.
        if (activity.title.equals("")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.Enter_theme_name), Toast.LENGTH_SHORT).show();
        }
        else
        {
            activity.newThemeDialog.dismiss();
            activity.saveSettingsAndFinish();
            activity.showInterstitialAd();
        }
    }

    private final CreateNewThemeActivity activity;
}
