/*
 * The home screen. onCreate lays out the pager and tabs, wires the custom colour button, measures
 * the screen width and starts loading an interstitial ad whose result goes to
 * InterstitialLoadListener. onStop broadcasts actionsetlivewallpaper, and onActivityResult passes
 * on certain request codes to every ThemeFragment.
 */
package com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.seltatix.edge.border.lighting.livewallpaper.R;

import common.ActionIntents;

import app.listeners.CustomColorClickListener;
import app.listeners.InterstitialLoadListener;
import app.listeners.ThemePagerAdapter;
import app.setup.ThemeFragment;

/**
 * Home screen: the "Theme" and "Setting" tabs over a pager, and the custom colour button.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance and lasts as long as the process.
     */
    public static boolean reloadThemes;
    public Context context;
    public int screenWidth;
    public long lastClickTime;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Measured once in onCreate, so it reflects the display width at creation time.
        screenWidth = displayMetrics.widthPixels;

        ViewPager viewPager = findViewById(R.id.viewPager);
        // The adapter is set before the tab layout is bound to the pager, so the tabs are built
        // from the adapter's pages.
        viewPager.setAdapter(new ThemePagerAdapter(this, getSupportFragmentManager()));
        SmartTabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setViewPager(viewPager);
        findViewById(R.id.customColor).setOnClickListener(new CustomColorClickListener(this));

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; this call returns at once, and InterstitialLoadListener
        // receives the result later.
        InterstitialAd.load(this, getResources().getString(R.string.app_inters), adRequest, new InterstitialLoadListener(this));
    }

    /**
     * The theme list stops this app's live wallpaper while it shows; leaving the home screen lets
     * it run again, as leaving the editor does.
     */
    @Override
    public void onStop() {
        super.onStop();
        ActionIntents.broadcast("actionsetlivewallpaper", "actionStoplivewallpaper", "run", this);
    }

    /**
     * Results of fragment-started requests reach their fragment through super. ThemeFragment asks
     * for the overlay permission through this activity (codes from 200 up), so those results are
     * handed on to it here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: code 5469 gives 5469 >> 16 = 0 and is at least 200, so it is passed on. Code
        // 71005 (65536 + 5469) shifts to 1 and is skipped, as is any code below 200.
        if (requestCode >= 200 && (requestCode >> 16) == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ThemeFragment) {
                    // Every ThemeFragment in the manager is called, so if there are several, each
                    // one handles the same result.
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
