/*
 * Stand-in for Google Mobile Ads' InterstitialAd: the real SDK is not served here. A load always
 * ends in onAdFailedToLoad, as when no ad is available to serve, so no instance is ever handed
 * out and nothing is shown.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    /**
     * Like the real SDK, the result is delivered later on the main thread, never inside this call.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        // The ad unit id and request are ignored here; the SDK loads an ad for that unit.
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError()));
    }

    public abstract void show(Activity activity);
}
