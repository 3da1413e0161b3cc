/*
 * Holds an ad format and an extras bundle, both fixed at construction in final fields.
 */
package ads.mediation.adapters;

import com.google.android.gms.ads.AdFormat;

import android.os.Bundle;

public class AdLoadRequest {
    private final AdFormat adConfig;
    private final Bundle extras;

    public AdLoadRequest(AdFormat adConfig, Bundle extras) {
        this.adConfig = adConfig;
        this.extras = extras;
    }
}
