package ads.mediation.adapters;

import ads.view.AdError;

/**
 * Receives the error raised when a banner request fails.
 */
public interface BannerListener {
    void onError(AdError adError);
}
