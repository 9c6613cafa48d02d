/*
 * Stand-in for Google Mobile Ads' NativeAd: the real SDK is not served here. The theme list only
 * tests its items against this type to skip ad rows; since no ad is served, none exists.
 */
package com.google.android.gms.ads.nativead;

/**
 * Declares none of the SDK's abstract content getters.
 */
public abstract class NativeAd {
}
