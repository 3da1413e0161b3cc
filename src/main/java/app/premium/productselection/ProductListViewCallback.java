/*
 * Function1 bound to one ProductSelectionView. It casts its argument to a raw List and passes both
 * to onProductsLoadedStatic, returning that call's result.
 */
package app.premium.productselection;

import kotlin.jvm.functions.Function1;

import com.melnetec.todolistbase.view.premium.products.ProductSelectionView;

import java.util.List;

public final class ProductListViewCallback implements Function1 {
    public final ProductSelectionView view;

    public ProductListViewCallback(ProductSelectionView productSelectionView) {
        this.view = productSelectionView;
    }

    @Override
    public final Object invoke(Object obj) {
        return ProductSelectionView.onProductsLoadedStatic(this.view, (List) obj);
    }
}
