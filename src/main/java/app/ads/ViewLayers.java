/*
 * Switches an ad view to software layer rendering; a null view is ignored.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdView;

public abstract class ViewLayers {
    public static final void setSoftwareLayer(AdView adView) {
        if (adView != null) {
            adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
