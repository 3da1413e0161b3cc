/*
 * Stateless Function0 that returns the result of ProductSelectionDialog.unitResult.
 */
package app.premium.productselection;

import kotlin.jvm.functions.Function0;

public final class FallbackAdProvider implements Function0 {
    @Override
    public final Object invoke() {
        return ProductSelectionDialog.unitResult();
    }
}
