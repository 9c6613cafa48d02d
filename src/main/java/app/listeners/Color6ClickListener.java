/*
 * Opens the color picker for the sixth color slot by recording "color6" as the active key on
 * CreateNewThemeActivity.
 */
package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class Color6ClickListener implements View.OnClickListener
{
    public Color6ClickListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    final public void onClick(View paramAnonymousView)
    {
        // The key is written first so it is already in place when showColorPicker runs.
        activity.colorKey = "color6";
        activity.showColorPicker();
    }

    private final CreateNewThemeActivity activity;
}
