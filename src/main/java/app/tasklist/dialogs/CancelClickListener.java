/*
 * Forwards a dialog button click to TaskActionDialog.handleCancelClick, which dismisses the
 * captured dialog. The click's interface and index are passed along but not used.
 */
package app.tasklist.dialogs;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener
{
    public final TaskActionDialog dialog;

    public CancelClickListener(TaskActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        TaskActionDialog.handleCancelClick(dialog, dialogInterface, i);
    }

}
