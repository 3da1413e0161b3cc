/*
 * Function1 bound to one ProductSelectionView. It casts its argument to View and passes both to
 * onPurchaseClickedStatic, and any non-View argument throws ClassCastException.
 */
package app.premium.productselection;

import kotlin.jvm.functions.Function1;

import android.view.View;

import com.melnetec.todolistbase.view.premium.products.ProductSelectionView;

public final class ViewCallbackDelegate implements Function1 {
    public final ProductSelectionView view;

    public ViewCallbackDelegate(ProductSelectionView productSelectionView) {
        this.view = productSelectionView;
    }

    @Override
    public final Object invoke(Object obj) {
        return ProductSelectionView.onPurchaseClickedStatic(this.view, (View) obj);
    }
}
