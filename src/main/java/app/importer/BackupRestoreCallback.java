/*
 * Forwards each value passed to a(Object), cast to a_2, together with the SettingsImporter given
 * at construction, to SettingsImporter.onRestoreResult.
 */
package app.importer;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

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
