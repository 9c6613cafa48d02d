package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

/**
 * Xử lý sự kiện khi người dùng nhấn vào nút chọn màu nền.
 */
public final class ColorBgClickListener implements View.OnClickListener
{
    public ColorBgClickListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    /**
     * Rapid repeat taps are ignored; colorKey must be set before the picker opens.
     */
    final public void onClick(View v)
    {
        if (!activity.isRapidClick())
        {
            activity.colorKey = "colorBG";
            activity.showColorPicker();
        }
    }

    private final CreateNewThemeActivity activity;
}
