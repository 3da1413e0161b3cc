/*
 * Cancel listener that passes its stored SettingsImporter and the cancelled dialog to
 * SettingsImporter.onImportDialogCancel.
 */
package app.importer;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final SettingsImporter settings;

    public DialogCancelListener(SettingsImporter settingsImporter) {
        this.settings = settingsImporter;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        SettingsImporter.onImportDialogCancel(this.settings, dialogInterface);
    }
}
