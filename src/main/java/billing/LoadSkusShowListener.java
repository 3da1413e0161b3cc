/*
 * Show listener that, once the AlertDialog appears, lets LoadSkusDialog attach its retry handler
 * to the positive button of the owning dialog.
 */
package billing;

import android.content.DialogInterface;

public final class LoadSkusShowListener implements DialogInterface.OnShowListener {
    public final LoadSkusDialog dialog;
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        LoadSkusDialog.onDialogShown(dialog, dialogInterface);
    }
    public LoadSkusShowListener(LoadSkusDialog loadSkusDialog) {
        super();
        this.dialog = loadSkusDialog;
    }
}
