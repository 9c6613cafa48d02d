/*
 * Opens the color picker for the fourth color slot by recording "color4" as the active key on
 * CreateNewThemeActivity.
 */
package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class Color4ClickListener implements View.OnClickListener
{
    public Color4ClickListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    final public void onClick(View v)
    {
        // The key is written first so it is already in place when showColorPicker runs.
        activity.colorKey = "color4";
        activity.showColorPicker();
    }

    private final CreateNewThemeActivity activity;
}
