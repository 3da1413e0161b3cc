/*
 * Forwards a button click to TaskActionDialog.handleContinueClick. That handler marks the captured
 * action info for overwrite and passes it to the hosting activity if the activity implements
 * TaskListCallback.
 */
package app.tasklist.dialogs;

import android.content.DialogInterface;

public final class ContinueClickListener implements DialogInterface.OnClickListener
{
    public final TaskActionDialog dialog;
    public final TaskActionInfo actionInfo;

    public ContinueClickListener(TaskActionDialog dialog, TaskActionInfo actionInfo)
    {
        this.dialog = dialog;
        this.actionInfo = actionInfo;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        TaskActionDialog.handleContinueClick(dialog, actionInfo, dialogInterface, i);
    }

}
