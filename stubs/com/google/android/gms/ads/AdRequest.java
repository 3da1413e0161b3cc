package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads), which
 * cannot be had here. Only the members the app calls. An ad load never fills, so the app's fallback runs.
 */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
