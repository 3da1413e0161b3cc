/*
 * Declares the callbacks only. Each date is a java.time.LocalDate, and the nullable parameters let
 * callers pass no date or no id.
 */
package callbacks

import app.tasks2.TaskListItem
import java.time.LocalDate

/**
 * What the task list screen (BaseTaskListActivity) does for the code that changes its lists:
 * marking dates whose lists must be redrawn, moving to a date or a task, setting up its views.
 */
interface TaskListActions {

    /** Forgets the dates marked for redrawing. */
    fun hideLoadingIndicator()

    /** Re-attaches the list adapter so every row is drawn again. */
    fun refreshAfterPreferenceChange()

    /** Marks the list of [date] to be redrawn on the next submit. */
    fun refreshTaskListForDate(date: LocalDate?)

    /**
     * Takes the whole set of changed dates at once, unlike refreshTaskListForDate, which marks a
     * single date.
     */
    fun onDatesChanged(dates: List<LocalDate>)

    /**
     * Both ids and the result are nullable, so callers must handle a task for which no date comes
     * back.
     */
    fun findTaskDate(taskListId: Long?, taskId: Long?): LocalDate?

    fun onDateNavigated(date: LocalDate?)

    /** [task] now stands on [taskDate]: show and highlight it there. */
    fun onTaskRescheduled(task: TaskListItem, taskDate: LocalDate)

    fun setupViews()
}
