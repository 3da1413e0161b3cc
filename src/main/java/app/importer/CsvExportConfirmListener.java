/*
 * Dialog button listener carrying a Function0; on click it hands that function, the dialog and
 * which to SettingsBackup.onExportConfirmClick without invoking the function itself.
 */
package app.importer;

import android.content.DialogInterface;

public final class CsvExportConfirmListener implements DialogInterface.OnClickListener {
    public final kotlin.jvm.functions.Function0 callback;

    public CsvExportConfirmListener(kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingsBackup.onExportConfirmClick(this.callback, dialogInterface, which);
    }
}
