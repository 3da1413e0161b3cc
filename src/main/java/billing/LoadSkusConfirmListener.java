/*
 * Click listener for the load-products dialog's Retry button in the builder; it forwards to a
 * LoadSkusDialog handler that does nothing.
 */
package billing;

import android.content.DialogInterface;

public final class LoadSkusConfirmListener implements DialogInterface.OnClickListener {
    public LoadSkusConfirmListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoadSkusDialog.onConfirmClicked(dialogInterface, i);
    }
}
