/*
 * Click handler for the wallpaper background option. It follows PhotoBackgroundClickListener but
 * stores mode 1 and sets useWallpaperBackground to true instead of false.
 */
package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import app.prefs.Prefs;

public final class WallpaperBackgroundClickListener implements View.OnClickListener
{
    public WallpaperBackgroundClickListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    /**
     * Rapid repeat taps are ignored. Background mode 1 is saved and the flag is set before the
     * permission request and image pick start.
     */
    final public void onClick(View v)
    {
        if (!activity.isRapidClick()) {
            activity.background = 1;
            Prefs.putInt("background", 1, activity);
            // Set before requestStoragePermissionAndPick, the same call the photo option makes, so
            // the flag is already in place when that flow runs.
            activity.useWallpaperBackground = true;
            activity.requestStoragePermissionAndPick();
        }
    }

    private final CreateNewThemeActivity activity;
}
