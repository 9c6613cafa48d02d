package app.setup;

import app.wallpaper.dialog.ThemeChooserDialog;

/**
 * Has no methods of its own. It only ties the dialog host to this fragment.
 */
public class ThemeDialogListener implements ThemeChooserDialog.ThemeHost {
    public final ThemeFragment home;

    public ThemeDialogListener(ThemeFragment home) {
        this.home = home;
    }
}
