/*
 * Sets the activity's colorKey to "color1" and then opens the activity's color picker. The
 * "color2" and "color3" listeners follow the same two steps with their own keys.
 */
package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class ColorOneClickListener implements View.OnClickListener {
    public final CreateNewThemeActivity activity;

    public ColorOneClickListener(CreateNewThemeActivity createNewThemeActivity) {
        this.activity = createNewThemeActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        // Assigned before showColorPicker runs, so the key is already in place when the picker
        // opens.
        createNewThemeActivity.colorKey = "color1";
        createNewThemeActivity.showColorPicker();
    }
}
