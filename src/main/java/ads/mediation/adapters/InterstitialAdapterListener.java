/*
 * Lifecycle callbacks for an interstitial adapter, each given the adapter itself.
 */
package ads.mediation.adapters;

import com.google.android.gms.ads.AdError;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public interface InterstitialAdapterListener {
    void onAdClosed(MediationInterstitialAdapter mediationInterstitialAdapter);

    /**
     * A load failure reports only an int code, while a failure to show carries a full AdError.
     */
    void onAdFailedToLoad(MediationInterstitialAdapter mediationInterstitialAdapter, int i);

    void onAdFailedToShow(MediationInterstitialAdapter mediationInterstitialAdapter, AdError adError);

    void onAdLoaded(MediationInterstitialAdapter mediationInterstitialAdapter);

    void onAdOpened(MediationInterstitialAdapter mediationInterstitialAdapter);
}
