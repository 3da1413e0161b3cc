package app.importer;

import e.a_2;

import e.b_2;

/**
 * Casts the result to a_2 before passing it to onRestoreResult. Any other type throws
 * ClassCastException.
 */
public final class BackupRestoreCallback implements b_2 {
    public final SettingsImporter settings;

    public BackupRestoreCallback(SettingsImporter settingsImporter) {
        this.settings = settingsImporter;
    }

    @Override
    public final void a(Object obj) {
        SettingsImporter.onRestoreResult(this.settings, (a_2) obj);
    }
}
