/*
 * Lifecycle callbacks for a native adapter, each given the adapter. A loaded ad arrives either as
 * a NativeAdData or as an Hh value, optionally with an extra string, and a load failure carries an
 * AdError.
 */
package ads.mediation.adapters;

import com.google.android.gms.ads.AdError;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.internal.ads.Hh;

public interface NativeAdapterListener {
    void onAdClicked(MediationNativeAdapter mediationNativeAdapter);

    void onAdFailedToLoad(MediationNativeAdapter mediationNativeAdapter, AdError adError);

    void onAdLeftApplication(MediationNativeAdapter mediationNativeAdapter);

    void onAdLoaded(MediationNativeAdapter mediationNativeAdapter);

    void onAdOpened(MediationNativeAdapter mediationNativeAdapter);

    void onMapperLoaded(MediationNativeAdapter mediationNativeAdapter, Hh hh);

    /**
     * Same as onMapperLoaded, but it also passes the extra string.
     */
    void onMapperLoadedWithId(MediationNativeAdapter mediationNativeAdapter, Hh hh, String str);

    void onNativeAdLoaded(MediationNativeAdapter mediationNativeAdapter, NativeAdData nativeAdData);
}
