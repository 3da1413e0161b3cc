/*
 * Hands the positive-button click, with the dialog and button index, to
 * ConnectToPlayDialog.onConfirmClicked. It keeps no state, so it is built without a dialog
 * instance.
 */
package billing;

import android.content.DialogInterface;

/**
 * Positive button placeholder of the connect dialog. The real Retry handler is attached on show,
 * so the click does nothing here.
 */
public final class DialogPositiveListener implements DialogInterface.OnClickListener {
    public DialogPositiveListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConnectToPlayDialog.onConfirmClicked(dialogInterface, i);
    }
}
