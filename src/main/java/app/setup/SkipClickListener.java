/*
 * Moves the onboarding activity to page 1 without asking for storage permission; the host activity
 * must be an OnBoardingActivity or the cast fails.
 */
package app.setup;

import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.OnBoardingActivity;

public final class SkipClickListener implements View.OnClickListener {
    public final StoragePermissionFragment fragment;

    public SkipClickListener(StoragePermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        ((OnBoardingActivity) fragment.getActivity()).showPage(1);
    }
}
