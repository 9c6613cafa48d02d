/*
 * Receives the result of an interstitial ad load for the theme editor screen. A loaded ad is
 * written into the activity's interstitialAd field, where the activity can pick it up.
 */
package app.listeners;

import android.util.Log;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadCallback
  extends InterstitialAdLoadCallback
{
  public final CreateNewThemeActivity activity;
  
  public AdLoadCallback(CreateNewThemeActivity paramCreateNewThemeActivity)
  {
    activity = paramCreateNewThemeActivity;
  }
  
  /**
   * A failed load does nothing, so the activity's field keeps whatever it held before.
   */
  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {}
  
  /**
   * Stores the loaded ad on the activity.
   */
  @Override
  public void onAdLoaded(InterstitialAd interstitialAd)
  {
    activity.interstitialAd = interstitialAd;
    Log.i("MainActivity", "onAdLoaded");
  }
}
