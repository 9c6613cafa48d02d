package app.setup;

import android.content.Intent;
import android.view.View;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.MainActivity;

/**
 * Click handler that leaves the overlay step without asking for the permission.
 */
public final class OpenMainClickListener implements View.OnClickListener {
    public final OverlayPermissionFragment fragment;

    public OpenMainClickListener(OverlayPermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Same exit as the granted path: an Intent for MainActivity goes to startActivity, then the activity is
        // finished.
        fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
        fragment.getActivity().finish();
    }
}
