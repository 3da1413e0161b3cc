/*
 * Request configuration that forwards a context, strings, two bundles, a boolean, a location and
 * two ints to BaseAdRequestConfig, and keeps an AdSize of its own.
 */
package ads.mediation.adapters;

import com.google.android.gms.ads.AdSize;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class AdRequestConfig extends BaseAdRequestConfig {
    private final AdSize mediationParams;

    /**
     * The AdSize sits between str2 and str3 in this signature, but only the other ten arguments
     * reach the superclass.
     */
    public AdRequestConfig(Context context, String str, Bundle bundle, Bundle bundle2, boolean z, Location location, int i, int i2, String str2, AdSize adSize, String str3) {
        super(context, str, bundle, bundle2, z, location, i, i2, str2, str3);
        this.mediationParams = adSize;
    }
}
