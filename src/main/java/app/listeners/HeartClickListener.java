/*
 * Selects the heart shape in the theme editor and reapplies the shape colors so the preview
 * reflects the choice.
 */
package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class HeartClickListener  implements View.OnClickListener
{
    public HeartClickListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    final public void onClick(View v)
    {
        // Shape must be set before applyShapeColors, which runs with the activity's current shape.
        activity.shape = "heart";
        activity.applyShapeColors();
    }

    private final CreateNewThemeActivity activity;
}
