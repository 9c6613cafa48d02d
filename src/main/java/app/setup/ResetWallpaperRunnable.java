/*
 * Turns edge lighting off. It clears the adapter's selection, clears the wallpaper, stops
 * WindowManagerService if it runs, then refreshes the row of the stored theme and forgets that
 * theme.
 */
package app.setup;

import android.app.WallpaperManager;
import android.content.Intent;

import com.google.android.gms.ads.nativead.NativeAd;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightcustomservices.WindowManagerService;

import app.prefs.Prefs;
import app.models.ThemeItem;

public final class ResetWallpaperRunnable implements Runnable {
    public final ThemeFragment home;

    public ResetWallpaperRunnable(ThemeFragment home) {
        this.home = home;
    }

    @Override
    public final void run() {
        // Keep the old id so it can still go to notifyItemChanged after the selection is cleared.
        int previousThemeId = home.themeAdapter.selectedThemeId;
        home.themeAdapter.selectedThemeId = -1;
        home.themeAdapter.notifyItemChanged(previousThemeId);
        home.wallpaperChanged = true;
        try {
            // Failures while clearing the wallpaper are ignored, so the service stop and
            // preference reset below still run.
            WallpaperManager.getInstance(home.context).clear();
        } catch (Exception e) {
        }
        home.wallpaperChanged = true;
        if (home.isServiceRunning(WindowManagerService.class)) {
            Intent intent = new Intent(home.context, WindowManagerService.class);
            intent.setAction("test.action.stop");
            home.requireActivity().stopService(intent);
            Prefs.putBoolean("ChangeWindowManager", false, home.context);
        }
        // The stored id is read before it is overwritten with -1 at the end, so the loop can still
        // find its row; for example, stored id 5 with items [theme 3, ad, theme 5] refreshes
        // position 2 only.
        int selectedThemeId = Prefs.getInt("id_theme", home.getContext());
        home.themeAdapter.selectedThemeId = -1;
        // mark the item of the stored theme, skipping ad items
        for (int i = 0; i < home.themeAdapter.items.size(); i++) {
            // The instanceof test comes first, so the ThemeItem cast never runs on an ad item.
            if (!(home.themeAdapter.items.get(i) instanceof NativeAd) && ((ThemeItem) home.themeAdapter.items.get(i)).id == selectedThemeId) {
                home.themeAdapter.notifyItemChanged(i);
            }
        }
        Prefs.putInt("id_theme", -1, home.getContext());
    }
}
