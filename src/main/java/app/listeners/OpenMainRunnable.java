/*
 * Leaves the splash screen for MainActivity, shows the interstitial ad stored by AdLoadListener if
 * one has loaded, then finishes the splash activity.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.MainActivity;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.SplashActivity;

public final class OpenMainRunnable implements Runnable {

    public OpenMainRunnable(SplashActivity activity) { this.activity = activity; }

    final public void run()
    {
        activity.startActivity(new Intent(activity, MainActivity.class));


        // The ad is null when loading has not yet succeeded; in that case only a debug line is
        // logged and navigation continues.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        activity.finish();
    }
    private final SplashActivity activity;
}
