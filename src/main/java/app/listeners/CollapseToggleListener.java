/*
 * Collapses or expands the theme editor's control area when the switch changes. Collapsing slides
 * layoutRow9 by an offset derived from the current heights of layoutRow9 and layoutRow4 and hides
 * rows 3 and 4. Expanding slides it back and shows them again.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

/**
 * Reacts to the collapse switch by sliding layoutRow9 and showing or hiding layoutRow3 and
 * layoutRow4.
 */
public final class CollapseToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public CollapseToggleListener(CreateNewThemeActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton paramAnonymousCompoundButton, boolean paramAnonymousBoolean)
    {
        // On a rapid click the switch is flipped back to its previous state and no layout change
        // happens.
        if (this.activity.isRapidClick()) {
            this.activity.binding.checkBox4.setChecked(!paramAnonymousBoolean);
            return;
        }
        // Both heights are read before any visibility change in this call, so the offset uses the
        // rows as currently laid out.
        int previewHeight = this.activity.binding.layoutRow9.getHeight();
        int controlHeight = this.activity.binding.layoutRow4.getHeight();
        if (paramAnonymousBoolean) {
            // Offset is controlHeight / 1.7 minus previewHeight in float math, e.g. controlHeight
            // 340 and previewHeight 500 give 200 - 500 = -300, animated from 0 over 500 ms.
            this.activity.animateLayout(this.activity.binding.layoutRow9, 0.0F, controlHeight / 1.7F - previewHeight, 500);
            this.activity.binding.layoutRow3.setVisibility(View.GONE);
            this.activity.binding.layoutRow4.setVisibility(View.GONE);
            return;
        }
        // Runs the collapse animation in reverse, from the same computed offset back to 0.
        this.activity.animateLayout(this.activity.binding.layoutRow9, controlHeight / 1.7F - previewHeight, 0.0F, 500);
        this.activity.binding.layoutRow3.setVisibility(View.VISIBLE);
        this.activity.binding.layoutRow4.setVisibility(View.VISIBLE);
    }

    private final CreateNewThemeActivity activity;
}
