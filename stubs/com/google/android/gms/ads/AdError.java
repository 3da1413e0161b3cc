package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads), which
 * cannot be had here. Only the members the app calls. An ad load never fills, so the app's fallback runs.
 */
public class AdError {
    /** The SDK's error code, message and domain; the app reads none of them back. */
    public AdError(int code, String message, String domain) {
    }
}
