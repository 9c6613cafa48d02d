/*
 * Handles a tap on the edge-light switch, which never leaves the switch checked. When this app's
 * live wallpaper is set or the service runs, it reports the feature disabled, shows an
 * interstitial and posts the reset 300 ms later. Otherwise it shows a no-topic message.
 */
package app.setup;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.seltatix.edge.border.lighting.livewallpaper.R;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightcustomservices.WindowManagerService;

public final class WallpaperToggleClickListener implements View.OnClickListener {
    public final ThemeFragment home;

    public WallpaperToggleClickListener(ThemeFragment home) {
        this.home = home;
    }

    @Override
    public final void onClick(View it) {
        if (!home.isRapidClick()) {
            WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(home.context).getWallpaperInfo();
            boolean serviceRunning = home.isServiceRunning(WindowManagerService.class);
            // Active means the current live wallpaper comes from this package, or the service runs
            // even without it.
            boolean activeWallpaper = (wallpaperInfo != null
                    && wallpaperInfo.getPackageName().equals(home.context.getPackageName())) || serviceRunning;

            if (activeWallpaper) {
                home.binding.switchCompat.setChecked(false);
                Toast.makeText(home.context, "Edge Light Disabled", Toast.LENGTH_SHORT).show();
                home.showInterstitialAd();
                new Handler().postDelayed(new ResetWallpaperRunnable(home), 300L);
            } else {
                // The previous toast is cancelled, so repeated taps show one message instead of a
                // queue.
                if (home.toast != null) {
                    home.toast.cancel();
                }
                home.toast = Toast.makeText(home.context, home.getResources().getString(R.string.No_topic_selected), Toast.LENGTH_SHORT);
                home.binding.switchCompat.setChecked(false);
                home.toast.show();
            }
        }
    }
}
