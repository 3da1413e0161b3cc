/*
 * Request configuration for native ads that forwards the shared arguments to BaseAdRequestConfig
 * and keeps the final ch argument in its own field.
 */
package ads.mediation.adapters;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.ch;

public class NativeAdRequestConfig extends BaseAdRequestConfig {
    private final ch nativeParams;

    /**
     * Unlike AdRequestConfig, the extra value comes last here, after both trailing strings.
     */
    public NativeAdRequestConfig(Context context, String str, Bundle bundle, Bundle bundle2, boolean z, Location location, int i, int i2, String str2, String str3, ch params) {
        super(context, str, bundle, bundle2, z, location, i, i2, str2, str3);
        this.nativeParams = params;
    }
}
