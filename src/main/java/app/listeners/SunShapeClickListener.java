/*
 * Sets the activity's current shape to "sun" and then calls applyShapeColors. The dot listener
 * follows the same two steps with "dot".
 */
package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class SunShapeClickListener implements View.OnClickListener {
    public final CreateNewThemeActivity activity;

    public SunShapeClickListener(CreateNewThemeActivity createNewThemeActivity) {
        this.activity = createNewThemeActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        // Set before applyShapeColors runs, so that call already sees the new shape.
        createNewThemeActivity.shape = "sun";
        createNewThemeActivity.applyShapeColors();
    }
}
