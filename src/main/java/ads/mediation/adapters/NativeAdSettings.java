/*
 * Extends AdSettings with native-only options: AdChoices placement, a parameter map, video options
 * and two flags about images and URLs.
 */
package ads.mediation.adapters;

import formats.AdOptions;

import java.util.Map;

public interface NativeAdSettings extends AdSettings {
    com.google.android.gms.ads.nativead.c_2 getAdChoicesPlacement();

    Map getNativeParams();

    AdOptions getVideoOptions();

    boolean shouldRequestMultipleImages();

    boolean shouldReturnUrls();
}
