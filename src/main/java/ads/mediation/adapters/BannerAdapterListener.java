/*
 * Callbacks a banner adapter fires through an ad's lifecycle; each one receives the calling
 * adapter, and a load failure carries an AdError.
 */
package ads.mediation.adapters;

import com.google.android.gms.ads.AdError;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

public interface BannerAdapterListener {
    void onAdClicked(MediationBannerAdapter mediationBannerAdapter);

    void onAdClosed(MediationBannerAdapter mediationBannerAdapter);

    void onAdFailedToLoad(MediationBannerAdapter mediationBannerAdapter, AdError adError);

    void onAdLoaded(MediationBannerAdapter mediationBannerAdapter);

    void onAdOpened(MediationBannerAdapter mediationBannerAdapter);

    /**
     * Both strings are passed through unchanged with the adapter.
     */
    void onAppEvent(MediationBannerAdapter mediationBannerAdapter, String str, String str2);
}
