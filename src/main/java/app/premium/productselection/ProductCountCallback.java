/*
 * Function1 bound to one ProductSelectionView. It casts its argument to Integer and passes it to
 * updateBottomMarginStatic, and any non-Integer argument throws ClassCastException.
 */
package app.premium.productselection;

import kotlin.jvm.functions.Function1;

import com.melnetec.todolistbase.view.premium.products.ProductSelectionView;

public final class ProductCountCallback implements Function1 {
    public final ProductSelectionView view;

    public ProductCountCallback(ProductSelectionView productSelectionView) {
        this.view = productSelectionView;
    }

    @Override
    public final Object invoke(Object obj) {
        return ProductSelectionView.updateBottomMarginStatic(this.view, (Integer) obj);
    }
}
