/*
 * Asks the activity's task list view model to load the tasks for the given date.
 */
package app.schedule

import java.time.LocalDate

internal suspend fun refreshDateCoroutine(
    activity: BaseTaskListsActivity,
    date: LocalDate,
) {
    val viewModel = activity.taskListViewModel
    viewModel.loadTasksForDate(date)
}
