/*
 * Stateless button listener that forwards the dialog and which to
 * SettingsImporter.onClosableDialogClick.
 */
package app.importer;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingsImporter.onClosableDialogClick(dialogInterface, which);
    }
}
