package app.importer;

import android.content.DialogInterface;

/**
 * Hands the stored callback, the dialog and the button index to onExportConfirmClick.
 */
public final class CsvExportConfirmListener implements DialogInterface.OnClickListener {
    public final M5.a_2 callback;

    public CsvExportConfirmListener(M5.a_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingsBackup.onExportConfirmClick(this.callback, dialogInterface, which);
    }
}
