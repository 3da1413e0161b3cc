/*
 * Function0 bound to one ProductSelectionDialog. Invoking it calls
 * ProductSelectionDialog.dismissOnClick on that dialog and returns the result.
 */
package app.premium.productselection;

import kotlin.jvm.functions.Function0;

public final class HomeAdProvider implements Function0 {
    public final ProductSelectionDialog host;

    public HomeAdProvider(ProductSelectionDialog productSelectionDialog) {
        this.host = productSelectionDialog;
    }

    @Override
    public final Object invoke() {
        return ProductSelectionDialog.dismissOnClick(this.host);
    }
}
