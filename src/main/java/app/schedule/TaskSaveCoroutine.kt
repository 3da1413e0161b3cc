/*
 * Saves a task's description inside a repository session opened with the application context. Only
 * after that save returns does it refresh the list for the date and then all task lists.
 */
package app.schedule

import android.content.Context
import app.tasks2.TaskListItem
import app.repository.TaskMaintenance
import java.time.LocalDate

internal suspend fun taskSaveCoroutine(
    activity: BaseTaskListsActivity,
    date: LocalDate,
    taskId: Long?,
    task: TaskListItem?,
    context: Context
) {
    TaskMaintenance.withRepository(activity.applicationContext) {
        saveTaskCoroutine(taskId, task, context, date, this)
    }
    activity.refreshTaskListForDate(date)
    activity.refreshTaskLists()
}
