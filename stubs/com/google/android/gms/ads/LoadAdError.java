/*
 * Stand-in for Google Mobile Ads' LoadAdError: the real SDK is not served here. The stand-in
 * loads report one, since no ad is ever served.
 */
package com.google.android.gms.ads;

/**
 * Carries no code, domain or message, unlike the SDK's LoadAdError.
 */
public class LoadAdError {
}
