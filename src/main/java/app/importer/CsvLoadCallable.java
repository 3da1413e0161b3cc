package app.importer;

import android.net.Uri;

/**
 * Nothing is read when this is built. loadCsv runs only when invoke() or a() is called.
 */
public final class CsvLoadCallable implements kotlin.jvm.functions.Function0 {
    public final SettingsBackup owner;
    public final Uri uri;

    public CsvLoadCallable(SettingsBackup settingsBackup, Uri uri) {
        this.owner = settingsBackup;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        return a();
    }

    public final Object a() {
        return SettingsBackup.ImportAction.loadCsv(this.owner, this.uri);
    }
}
