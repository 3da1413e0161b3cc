package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads), which
 * cannot be had here. Only the members the app calls. An ad load never fills, so the app's fallback runs.
 */
public final class AdSize {
    /** The 320x50 banner. */
    public static final AdSize BANNER = new AdSize();

    /**
     * Carries no size, where the SDK's BANNER is 320 by 50.
     */
    private AdSize() {
    }
}
