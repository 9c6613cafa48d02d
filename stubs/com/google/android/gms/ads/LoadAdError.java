/*
 * Stand-in for Google Mobile Ads' LoadAdError: the real SDK is not served here. The stand-in
 * loads report it with the SDK's "no fill" code, since no ad is ever served.
 */
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError " + code + ": " + message;
    }
}
