/*
 * Stand-in for Google Mobile Ads' AdView: the real SDK is not served here. No ad is ever served,
 * so a load leaves the view empty, as the real banner stays when its request finds no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View, while the SDK's AdView is a ViewGroup that hosts the ad.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing is served, and no ad listener can be set on this stand-in, so the request ends here
     * and the view keeps showing nothing.
     */
    public void loadAd(AdRequest request) {
    }
}
