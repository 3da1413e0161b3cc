/*
 * Fetches tasks for prevDate from the activity's view model and passes the possibly null result to
 * indexTasks.
 */
package app.schedule

import app.tasks2.TaskListItem

internal suspend fun forwardResultCoroutine(indexTasks: (List<TaskListItem>?) -> Unit, it: BaseTaskListsActivity, prevDate: Long) {
    val viewModel = it.taskListViewModel
    indexTasks(viewModel.fetchTasksFor(prevDate))
}
