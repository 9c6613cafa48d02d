/*
 * Closes the theme editor through the activity's back handling when the back control is tapped.
 */
package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class BackClickListener implements View.OnClickListener {
    public final CreateNewThemeActivity activity;

    public BackClickListener(CreateNewThemeActivity createNewThemeActivity) {
        this.activity = createNewThemeActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        // Taps that the activity's isRapidClick reports as rapid repeats do nothing, so a quick
        // double tap cannot trigger two back navigations.
        if (!createNewThemeActivity.isRapidClick()) {
            createNewThemeActivity.onBackPressed();
        }
    }
}
