package app.listeners;

import android.view.View;

import app.prefs.Prefs;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

/**
 * Switches the background to mode 2 and starts picking an image.
 */
public final class PhotoBackgroundClickListener implements View.OnClickListener {
    public final CreateNewThemeActivity activity;

    public PhotoBackgroundClickListener(CreateNewThemeActivity createNewThemeActivity) {
        this.activity = createNewThemeActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        // Rapid repeat taps are ignored, so the permission request and picker are not opened
        // twice.
        if (!createNewThemeActivity.isRapidClick()) {
            createNewThemeActivity.background = 2;
            Prefs.putInt("background", 2, createNewThemeActivity);
            // The permission flag is cleared before the request so that the result of this request
            // decides it.
            createNewThemeActivity.hasStoragePermission = false;
            createNewThemeActivity.requestStoragePermissionAndPick();
        }
    }
}
