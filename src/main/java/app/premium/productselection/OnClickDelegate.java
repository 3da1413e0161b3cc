/*
 * Click listener that forwards each click, together with the clicked view, to
 * ProductSelectionDialog.onCloseClicked for the dialog it was built with.
 */
package app.premium.productselection;

import android.view.View;

public final class OnClickDelegate implements View.OnClickListener {
    public final ProductSelectionDialog host;

    public OnClickDelegate(ProductSelectionDialog productSelectionDialog) {
        this.host = productSelectionDialog;
    }

    @Override
    public final void onClick(View view) {
        ProductSelectionDialog.onCloseClicked(this.host, view);
    }
}
