/*
 * When the platform reports the dialog visible, onShow passes the held ConnectToPlayDialog and the
 * shown DialogInterface to ConnectToPlayDialog.onDialogShown. The listener must be set before
 * show(), or that hookup never runs.
 */
package billing;

import android.content.DialogInterface;

/**
 * Attaches the connect dialog's Retry click handler once the dialog is shown and its buttons exist.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ConnectToPlayDialog dialog;

    public DialogShowListener(ConnectToPlayDialog connectToPlayDialog) {
        super();
        this.dialog = connectToPlayDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ConnectToPlayDialog.onDialogShown(dialog, dialogInterface);
    }
}
