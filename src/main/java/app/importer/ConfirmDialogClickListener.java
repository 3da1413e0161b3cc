/*
 * Dialog button listener that passes its stored SettingsImporter, the dialog and the pressed
 * button's which value to SettingsImporter.onImportConfirmClick.
 */
package app.importer;

import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsImporter settings;

    public ConfirmDialogClickListener(SettingsImporter settingsImporter) {
        this.settings = settingsImporter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingsImporter.onImportConfirmClick(this.settings, dialogInterface, which);
    }
}
