/*
 * Leaves the splash screen for the onboarding screen and finishes the splash activity so it is
 * removed from the back stack.
 */
package app.listeners;

import android.content.Intent;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.OnBoardingActivity;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.SplashActivity;

public final class OpenOnBoardingRunnable implements Runnable {

    public OpenOnBoardingRunnable(SplashActivity activity) { this.activity = activity; }

    final public void run()
    {
        activity.startActivity(new Intent(activity, OnBoardingActivity.class));
        activity.finish();
    }

    private final SplashActivity activity;
}
