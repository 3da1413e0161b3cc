/*
 * Forwards a button click to TaskActionDialog.handleOverwriteClick. That handler logs the
 * incomplete-tasks choice and commits the captured action with skipCompleted set to true.
 */
package app.tasklist.dialogs;

import android.content.DialogInterface;

public final class OverwriteClickListener implements DialogInterface.OnClickListener
{
    public final TaskActionDialog dialog;
    public final TaskActionInfo actionInfo;

    public OverwriteClickListener(TaskActionDialog dialog, TaskActionInfo actionInfo)
    {
        this.dialog = dialog;
        this.actionInfo = actionInfo;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        TaskActionDialog.handleOverwriteClick(dialog, actionInfo, dialogInterface, i);
    }

}
