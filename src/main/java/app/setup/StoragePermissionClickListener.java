package app.setup;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import b.n.b.c0;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.OnBoardingActivity;

/**
 * Click handler that asks for storage write access, or moves on if it is already held.
 */
public final class StoragePermissionClickListener implements View.OnClickListener {
    public final StoragePermissionFragment fragment;

    public StoragePermissionClickListener(StoragePermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        if (b.i.c.a_2.a(fragment.j(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // The request needs an attached fragment, so a detached one throws here.
            if (fragment.v == null) {
                throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
            }
            // launch the permission request through the fragment manager, request code 1
            c0 fragmentManager = fragment.s();
            // When y_2 is null nothing is queued and no result ever reaches a0.
            if (fragmentManager.y_2 != null) {
                // Code 1 here must match the requestCode check in a0 of StoragePermissionFragment.
                c0.k launchedInfo = new c0.k(fragment.h, 1);
                fragmentManager.z.addLast(launchedInfo);
                fragmentManager.y_2.a(permissions);
            }
        } else {
            // Already granted, so this takes the same path as a granted result.
            Toast.makeText(fragment.j(), "Permission already granted", Toast.LENGTH_SHORT).show();
            ((OnBoardingActivity) fragment.f()).x(1);
        }
    }
}
