/*
 * Dismisses the activity's update dialog, ticks checkBox4, slides layoutRow9 by an offset computed
 * from two row heights, and then hides rows 3 and 4.
 */
package app.listeners;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

public final class ClosePopupClickListener implements View.OnClickListener {
    public final CreateNewThemeActivity activity;

    public ClosePopupClickListener(CreateNewThemeActivity createNewThemeActivity) {
        this.activity = createNewThemeActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateNewThemeActivity createNewThemeActivity = activity;
        createNewThemeActivity.updateDialog.dismiss();

        // Both heights are read before layoutRow4 is hidden below. The offset is layoutRow4's
        // height / 1.7 minus layoutRow9's height: heights of 170 and 60 give 100 - 60 = 40, passed
        // with 0.0f and 500 to animateLayout.
        int layoutCheckBox4 = createNewThemeActivity.binding.layoutRow9.getHeight();
        int layoutCheckBox2 = createNewThemeActivity.binding.layoutRow4.getHeight();

        createNewThemeActivity.binding.checkBox4.setChecked(true);

        createNewThemeActivity.animateLayout(
                createNewThemeActivity.binding.layoutRow9,
                0.0f,
                ((float) layoutCheckBox2) / 1.7f - ((float) layoutCheckBox4),
                500
        );

        createNewThemeActivity.binding.layoutRow3.setVisibility(View.GONE);
        createNewThemeActivity.binding.layoutRow4.setVisibility(View.GONE);
    }
}
