/*
 * Carries a ThemeFragment as a ThemeChooserDialog.ThemeHost. OverlayApplyClickListener casts the
 * host back to this type to reach the fragment.
 */
package app.setup;

import app.wallpaper.dialog.ThemeChooserDialog;

/**
 * Has no methods of its own. It only ties the dialog host to this fragment.
 */
public class ThemeFragmentHost implements ThemeChooserDialog.ThemeHost {
    public final ThemeFragment home;

    public ThemeFragmentHost(ThemeFragment home) {
        this.home = home;
    }
}
