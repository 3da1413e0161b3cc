/*
 * Passes the negative-button click, with the dialog and button index unchanged, to
 * ConnectToPlayDialog.onCancelClicked. It holds no state, so one instance can serve any dialog.
 */
package billing;

import android.content.DialogInterface;

/**
 * Negative button listener for the connect dialog; it only logs the cancel event.
 */
public final class DialogNegativeListener implements DialogInterface.OnClickListener {
    public DialogNegativeListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConnectToPlayDialog.onCancelClicked(dialogInterface, i);
    }
}
