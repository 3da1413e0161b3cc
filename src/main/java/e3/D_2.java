/*
 * Runnable holding a k_2 and a g_2: it passes the g_2's f1_2 field a to the view's g.m, and an
 * IllegalStateException goes to mo.c(context).a with the label "BaseAdView.loadAd" rather than
 * propagating.
 */
package e3;

import com.google.android.gms.internal.ads.mo;

public final class D_2 implements Runnable {

    public final k_2 n;

    public final g_2 o;

    public D_2(k_2 adView, g_2 adRequest) {
        this.n = adView;
        this.o = adRequest;
    }

    @Override
    public final void run() {
        k_2 adView = this.n;
        g_2 adRequest = this.o;
        try {
            adView.g.m(adRequest.a);
        } catch (IllegalStateException e2) {
            mo.c(adView.getContext()).a(e2, "BaseAdView.loadAd");
        }
    }
}
