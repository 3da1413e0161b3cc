/*
 * Runnable that calls o() on the captured k_2's g field; an IllegalStateException goes to
 * mo.c(context).a with the label "BaseAdView.resume" instead of propagating.
 */
package e3;

import com.google.android.gms.internal.ads.mo;

public final class A_2 implements Runnable {

    public final k_2 n;

    public A_2(k_2 adView) {
        this.n = adView;
    }

    @Override
    public final void run() {
        k_2 adView = this.n;
        try {
            adView.g.o();
        } catch (IllegalStateException e2) {
            mo.c(adView.getContext()).a(e2, "BaseAdView.resume");
        }
    }
}
