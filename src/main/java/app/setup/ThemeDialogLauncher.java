/*
 * Opens the theme chooser dialog for a list position unless the tap counts as a rapid click; the
 * item at that position must be a ThemeItem, or the cast fails.
 */
package app.setup;

import app.models.ThemeItem;

public final class ThemeDialogLauncher {
    public final ThemeFragment home;

    public ThemeDialogLauncher(ThemeFragment home) {
        this.home = home;
    }

    public final void showThemeDialog(final int position) {
        if (!home.isRapidClick()) {
            home.chooserDialog.theme = (ThemeItem) home.themeList.get(position);
            home.chooserDialog.position = position;
            home.chooserDialog.host = new ThemeFragmentHost(home);
            home.chooserDialog.show();
        }
    }
}
