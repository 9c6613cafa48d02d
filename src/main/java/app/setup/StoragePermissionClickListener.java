/*
 * Handles a tap on the storage card: it asks for write access to external storage when that is not
 * yet held, or moves onboarding to page 1 when it is.
 */
package app.setup;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.OnBoardingActivity;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final StoragePermissionFragment fragment;

    public StoragePermissionClickListener(StoragePermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Checked before requestPermissions, so a detached fragment fails with a message
            // naming it.
            if (fragment.getHost() == null) {
                throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
            }
            // launch the permission request through the fragment manager, request code 1
            // Code 1 here must match the requestCode check in onRequestPermissionsResult of StoragePermissionFragment.
            fragment.requestPermissions(permissions, 1);
        } else {
            // Same exit as a granted result in onRequestPermissionsResult: a toast, then page 1.
            Toast.makeText(fragment.getContext(), "Permission already granted", Toast.LENGTH_SHORT).show();
            ((OnBoardingActivity) fragment.getActivity()).showPage(1);
        }
    }
}
