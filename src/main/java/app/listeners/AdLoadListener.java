/*
 * Receives the result of an interstitial ad load for the splash screen and stores a loaded ad on
 * the SplashActivity, where OpenMainRunnable later checks for it and shows it.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.SplashActivity;

public class AdLoadListener extends InterstitialAdLoadCallback

{
    private final SplashActivity activity;

    public AdLoadListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }
    public void onAdLoaded(InterstitialAd interstitialAd) {
       // Publishing the ad on the activity is what makes OpenMainRunnable's non-null branch
       // possible; until this runs, that field keeps whatever it held before.
       activity.interstitialAd= interstitialAd;
        Log.i("SplashActivity", "onAdLoaded");
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {

    }
}
