/*
 * Supplies the current AppBarAd value on demand as a no-argument Kotlin function.
 */
package app.ads;

import com.melnetec.library.ads.AppBarAd;

import kotlin.jvm.functions.Function0;

public final class AppBarAdSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return AppBarAd.getValue();
    }
}
