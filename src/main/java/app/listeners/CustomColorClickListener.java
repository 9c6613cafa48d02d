/*
 * When tapped, opens the theme editor in create mode with a default custom-color theme, then shows
 * the interstitial ad if one has been loaded. Taps are debounced against the activity's
 * lastClickTime. The theme is built from fixed values, two positions derived from the screen width
 * and seven color resources. It is passed as a serializable ThemeItem inside a Bundle stored under
 * the extra "bundle", with "active" set to "create".
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.models.ThemeItem;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.seltatix.edge.border.lighting.livewallpaper.R;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.MainActivity;

public class CustomColorClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CustomColorClickListener(MainActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        MainActivity homeActivity = this.activity;
        // Ignore taps that come within 700 ms of the last accepted one
        long currentTimeMillis = System.currentTimeMillis();
        boolean tooSoon;
        // lastClickTime moves only on an accepted tap: of taps at 0, 300, 600 and 900 ms, only the
        // first and the last are accepted.
        if (currentTimeMillis - homeActivity.lastClickTime < 700L) {
            tooSoon = true;
        } else {
            homeActivity.lastClickTime = currentTimeMillis;
            tooSoon = false;
        }
        if (!tooSoon) {
            // Half the screen width less 200. A width of 1080 px gives 340, which is used for two
            // adjacent ThemeItem arguments.
            int i = (homeActivity.screenWidth / 2) - 200;
            String string = homeActivity.getResources().getString(R.string.Custem_color);
            // The color array holds seven entries, and the first and last use the same resource.
            ThemeItem themeItem = new ThemeItem(0, string, 5, 20, 0, 0, new int[]{ContextCompat.getColor(homeActivity.context, R.color.color_EB1111), ContextCompat.getColor(homeActivity.context, R.color.color_1A11EB), ContextCompat.getColor(homeActivity.context, R.color.color_EB11DA), ContextCompat.getColor(homeActivity.context, R.color.color_11D6EB), ContextCompat.getColor(homeActivity.context, R.color.color_EBDA11), ContextCompat.getColor(homeActivity.context, R.color.color_11EB37), ContextCompat.getColor(homeActivity.context, R.color.color_EB1111)}, "line", 0, "#000000", "", i, i, 150, 50, 50, false, homeActivity.screenWidth / 2, 100, 60, 60, 50, "No", 100, 50, 30, 30, "No");
            Intent intent = new Intent(homeActivity.context, CreateNewThemeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("theme", themeItem);
            intent.putExtra("bundle", bundle);
            intent.putExtra("active", "create");
            homeActivity.startActivity(intent);
            // interstitialAd is filled in by InterstitialLoadListener.onAdLoaded. While it is
            // null, only a debug line is logged and the editor still opens.
            InterstitialAd interstitialAd = homeActivity.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show((Activity) homeActivity.context);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
    }
}
