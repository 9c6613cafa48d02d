/*
 * Opens the color picker for the fifth color slot by recording "color5" as the active key on
 * CreateNewThemeActivity.
 */
package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class Color5ClickListener implements View.OnClickListener
{
    public Color5ClickListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    final public void onClick(View paramAnonymousView)
    {
        // The key is written first so it is already in place when showColorPicker runs.
        activity.colorKey = "color5";
        activity.showColorPicker();
    }

    private final CreateNewThemeActivity activity;
}
