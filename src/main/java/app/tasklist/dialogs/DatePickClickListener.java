/*
 * Forwards a list-item click to TaskActionDialog.handleDatePickClick. The click index is looked up
 * in the captured destinations list, so that list must be the same one, in the same order, whose
 * titles the dialog displays.
 */
package app.tasklist.dialogs;

import android.content.DialogInterface;

import java.util.List;

public final class DatePickClickListener implements DialogInterface.OnClickListener
{
    public final TaskActionDialog dialog;
    public final List destinations;
    public final TaskActionInfo actionInfo;

    public DatePickClickListener(TaskActionDialog dialog, List destinations, TaskActionInfo actionInfo)
    {
        this.dialog = dialog;
        this.destinations = destinations;
        this.actionInfo = actionInfo;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        TaskActionDialog.handleDatePickClick(dialog, destinations, actionInfo, dialogInterface, i);
    }

}
