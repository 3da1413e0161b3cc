/*
 * Forwards a dialog button click to TaskActionDialog.handleAllTasksClick, passing the dialog and
 * action info captured at construction. That path logs an analytics event and commits the action
 * with completed tasks not skipped.
 */
package app.tasklist.dialogs;

import android.content.DialogInterface;

public final class AllTasksClickListener implements DialogInterface.OnClickListener
{
    public final TaskActionDialog dialog;
    public final TaskActionInfo actionInfo;

    public AllTasksClickListener(TaskActionDialog dialog, TaskActionInfo actionInfo) {
        this.dialog = dialog;
        this.actionInfo = actionInfo;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        TaskActionDialog.handleAllTasksClick(dialog, actionInfo, dialogInterface, i);
    }

}
