/*
 * Dialog button listener that passes its stored SettingsImporter, the dialog and the pressed
 * button's which value to SettingsImporter.onImportCancelClick.
 */
package app.importer;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsImporter settings;

    public CancelDialogClickListener(SettingsImporter settingsImporter) {
        this.settings = settingsImporter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingsImporter.onImportCancelClick(this.settings, dialogInterface, which);
    }
}
