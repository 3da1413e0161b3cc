/*
 * Single-method callback for passing an AdError out of banner code.
 */
package ads.mediation.adapters;

import com.google.android.gms.ads.AdError;

public interface BannerListener {
    void onError(AdError adError);
}
