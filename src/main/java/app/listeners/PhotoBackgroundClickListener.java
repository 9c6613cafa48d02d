/*
 * Click handler for the photo background option of CreateNewThemeActivity. It records background
 * mode 2 in both the activity and the "background" preference, clears useWallpaperBackground and
 * starts the permission and pick flow.
 */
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
            // The mode is saved before the pick starts, and nothing here sets it back, so it stays
            // 2 even if no image is picked.
            createNewThemeActivity.background = 2;
            Prefs.putInt("background", 2, createNewThemeActivity);
            // Cleared before the request, so that once it is granted the picker opens.
            createNewThemeActivity.useWallpaperBackground = false;
            createNewThemeActivity.requestStoragePermissionAndPick();
        }
    }
}
