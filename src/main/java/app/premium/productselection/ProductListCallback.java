/*
 * Function1 that casts its argument to List and hands it, with the stored Function0, to
 * ProductSelectionView.notifyProductPurchasedStatic. Unlike the sibling callbacks, it holds no
 * view.
 */
package app.premium.productselection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.melnetec.todolistbase.view.premium.products.ProductSelectionView;

import java.util.List;

public final class ProductListCallback implements Function1 {
    public final Function0 provider;

    public ProductListCallback(Function0 provider) {
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object obj) {
        return ProductSelectionView.notifyProductPurchasedStatic(this.provider, (List) obj);
    }
}
