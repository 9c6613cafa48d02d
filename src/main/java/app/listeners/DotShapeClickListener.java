/*
 * Sets the activity's current shape to "dot" and then calls applyShapeColors. The sun listener
 * follows the same two steps with "sun".
 */
package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class DotShapeClickListener implements View.OnClickListener {
    public final CreateNewThemeActivity activity;

    public DotShapeClickListener(CreateNewThemeActivity createNewThemeActivity) {
        this.activity = createNewThemeActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        // Set before applyShapeColors runs, so that call already sees the new shape.
        createNewThemeActivity.shape = "dot";
        createNewThemeActivity.applyShapeColors();
    }
}
