/*
 * Stateless Function0 that returns whatever ProductSelectionActivity.emptyCallback returns, so
 * every instance behaves the same.
 */
package app.premium.productselection;

import kotlin.jvm.functions.Function0;

import com.melnetec.todolistbase.view.premium.products.ProductSelectionActivity;

public final class ProductSelectionActivityProvider implements Function0 {
    @Override
    public final Object invoke() {
        return ProductSelectionActivity.emptyCallback();
    }
}
