/*
 * Every reporting call receives the TaskActionInfo that the dialog is filling in, so the host
 * reads the choices made so far from that one object. showDestinationDatePicker also passes a
 * listener that carries the picked date back. onSettingsChanged takes a flag saying whether
 * anything changed.
 */
package app.tasklist

import app.datepicker.DatePickerFragment
import app.tasklist.dialogs.TaskActionInfo

/**
 * What the copy/move dialog (TaskActionDialog) reports to its activity, stage by stage, and the
 * date picker it asks the activity to open. Implemented by app.schedule.BaseTaskListsActivity.
 */
interface TaskListCallback {

    /** The destination date is set in [actionInfo]. */
    fun onDestinationSelected(actionInfo: TaskActionInfo)

    /** [actionInfo] says whether completed tasks are skipped. */
    fun onTasksToSkipSelected(actionInfo: TaskActionInfo)

    fun onOverwriteConfirmed(actionInfo: TaskActionInfo)

    /** Opens a date picker for the destination; the picked date goes to [dateSetListener]. */
    fun showDestinationDatePicker(actionInfo: TaskActionInfo, dateSetListener: DatePickerFragment.OnDatePickedListener)

    /** Settings were changed from a dialog: the lists are loaded again. */
    fun onSettingsChanged(changed: Boolean)
}
