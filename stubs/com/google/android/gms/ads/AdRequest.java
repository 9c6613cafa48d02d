/*
 * Stand-in for Google Mobile Ads' AdRequest: the real SDK is not served here. The callers build a
 * request with no options, so it carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest(Builder builder) {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
