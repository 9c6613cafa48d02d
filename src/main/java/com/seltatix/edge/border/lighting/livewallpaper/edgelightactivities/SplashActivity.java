/*
 * Decides the next screen once, in onCreate, and posts that choice to the main looper, so a
 * permission granted during the wait does not change it. The interstitial load runs alongside and
 * reports to an AdLoadListener that holds this activity.
 */
package com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.seltatix.edge.border.lighting.livewallpaper.R;

import app.listeners.AdLoadListener;
import app.listeners.OpenMainRunnable;
import app.listeners.OpenOnBoardingRunnable;
import app.prefs.Prefs;

/**
 * Launcher screen. Stores the screen size, loads the interstitial and, after a short delay, opens
 * onboarding while the overlay permission is not held, otherwise the home screen.
 */
public class SplashActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The full screen in pixels, read by the wallpaper, the overlay and the crop frame.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics includes the status and navigation bar areas that getMetrics leaves out.
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        Prefs.putInt("width", displayMetrics.widthPixels, this);
        Prefs.putInt("height", displayMetrics.heightPixels, this);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from string resources.
        InterstitialAd.load(this, getResources().getString(R.string.app_inters), adRequest, new AdLoadListener(this));

        Runnable next;
        // canDrawOverlays exists from API 23; below it the overlay is allowed at install, so the
        // home screen opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            next = new OpenOnBoardingRunnable(this);
        } else {
            next = new OpenMainRunnable(this);
        }
        // Fires 2000 ms after onCreate, on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(next, 2000L);
    }
}
