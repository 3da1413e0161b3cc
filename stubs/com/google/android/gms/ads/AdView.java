package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads), which
 * cannot be had here. Only the members the app calls. An ad load never fills, so the app's fallback runs.
 * AdView: a plain, empty view.
 */
public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
