/*
 * Function1 bound to one ProductSelectionView. It casts its argument to Boolean and passes it to
 * onBillingConnectionChangedStatic, and any non-Boolean argument throws ClassCastException.
 */
package app.premium.productselection;

import kotlin.jvm.functions.Function1;

import com.melnetec.todolistbase.view.premium.products.ProductSelectionView;

public final class ProductFlagCallback implements Function1 {
    public final ProductSelectionView view;

    public ProductFlagCallback(ProductSelectionView productSelectionView) {
        this.view = productSelectionView;
    }

    @Override
    public final Object invoke(Object obj) {
        return ProductSelectionView.onBillingConnectionChangedStatic(this.view, (Boolean) obj);
    }
}
