package app.ads;

import com.google.android.gms.ads.AdView;

public abstract class ViewLayers {
    // Layer type 1 is the software layer.
    public static final void setSoftwareLayer(AdView adView) {
        if (adView != null) {
            // Software rendering is applied only to a non-null view. A null view is ignored.
            adView.setLayerType(1, null);
        }
    }
}
