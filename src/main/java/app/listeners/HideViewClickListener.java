package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

/**
 * Ẩn view khi nhấn vào.
 */
public final class HideViewClickListener implements View.OnClickListener
{
    public HideViewClickListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    /**
     * Always hides layoutRow8, whichever view was clicked.
     */
    final public void onClick(View v)
    {
        activity.binding.layoutRow8.setVisibility(View.GONE);
    }

    private final CreateNewThemeActivity activity;
}
