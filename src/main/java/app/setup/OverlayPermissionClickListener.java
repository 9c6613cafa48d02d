package app.setup;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.MainActivity;

/**
 * Click handler that asks for the overlay permission, or moves on if it is already held.
 */
public final class OverlayPermissionClickListener implements View.OnClickListener {
    public final OverlayPermissionFragment fragment;

    public OverlayPermissionClickListener(OverlayPermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Below API level M this click does nothing at all.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(fragment.getContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + fragment.getContext().getPackageName()));
                // Request code 1 must match the check in onActivityResult of OverlayPermissionFragment, or the
                // result is ignored.
                fragment.startActivityForResult(intent, 1);
            } else {
                Toast.makeText(fragment.getContext(), "Permission already granted", Toast.LENGTH_SHORT).show();
                // Already granted, so this takes the same exit as a granted result in onActivityResult.
                fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
                fragment.getActivity().finish();
            }
        }
    }
}
