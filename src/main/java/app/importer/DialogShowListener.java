/*
 * Keeps the dialog given at construction and, on show, passes it and the shown DialogInterface to
 * SettingsImporter.onDialogShow.
 */
package app.importer;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final androidx.appcompat.app.b_2 dialog;

    public DialogShowListener(androidx.appcompat.app.b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        SettingsImporter.onDialogShow(this.dialog, dialogInterface);
    }
}
