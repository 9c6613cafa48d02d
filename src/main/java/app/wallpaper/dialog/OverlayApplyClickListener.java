/*
 * Click handler on ThemeChooserDialog. It reads the dialog's host, theme and position, casts the
 * host to ThemeFragmentHost to reach its ThemeFragment, and records the pending theme id and the
 * selected theme there. It then either applies the theme at once or, on API 23 and up without
 * overlay permission, opens the overlay-permission settings screen. The dialog is dismissed in
 * every case.
 */
package app.wallpaper.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.setup.ThemeFragmentHost;
import app.setup.ThemeFragment;
import app.models.ThemeItem;

/**
 * Handles the overlay choice in ThemeChooserDialog: applies the theme at once, or first sends the
 * user to grant overlay permission.
 */
public final class OverlayApplyClickListener implements View.OnClickListener {

    public final ThemeChooserDialog dialog;

    @Override
    public final void onClick(View v) {
        ThemeChooserDialog chooserDialog = this.dialog;
        ThemeChooserDialog.ThemeHost host = chooserDialog.host;
        ThemeItem theme = chooserDialog.theme;
        int position = chooserDialog.position;
        // This cast requires the dialog's host to be a ThemeFragmentHost; any other host throws
        // ClassCastException.
        ThemeFragmentHost listener = (ThemeFragmentHost) host;
        ThemeFragment home = listener.home;
        // Set before any permission request, so the chosen id is stored whichever branch runs.
        home.pendingThemeId = ((ThemeItem) home.themeList
                .get(position)).id;

        // Stored on the fragment next to the id, since the permission branch does not apply the
        // theme here.
        home.selectedTheme = theme;
        // Overlay permission is only a runtime setting from API 23; older versions apply directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(home.context)) {
                // The result returns to the fragment under request code 5469.
                home.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + home.context.getPackageName())), 5469);
            } else {
                home.applyTheme(theme);
            }
        } else {
            home.applyTheme(theme);
        }
        // Runs in every branch, including when the settings screen has been opened.
        chooserDialog.dismiss();
    }

    public OverlayApplyClickListener(ThemeChooserDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
