/*
 * Click listener for the load-products dialog's Cancel button; it forwards to
 * LoadSkusDialog.onCancelClicked, which logs the cancel.
 */
package billing;

import android.content.DialogInterface;

public final class LoadSkusCancelListener implements DialogInterface.OnClickListener {
    public LoadSkusCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoadSkusDialog.onCancelClicked(dialogInterface, i);
    }
}
