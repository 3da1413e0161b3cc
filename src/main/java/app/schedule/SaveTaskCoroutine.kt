package app.schedule

import android.content.Context
import app.repository.TaskMaintenance
import app.tasks2.TaskListItem
import app.notification2.TaskReminderNotification
import java.time.LocalDate

internal suspend fun saveTaskCoroutine(
    taskId: Long?,
    task: TaskListItem?,
    context: Context,
    date: LocalDate,
    maintenance: TaskMaintenance
) {
    // With a null id nothing is stored; a null result from getTask also ends the save early.
    var taskCopy: TaskListItem? = if (taskId != null) {
        maintenance.getTask(taskId)
    } else null
    if (taskCopy == null) {
        return
    }
    // A null task sets the description to null.
    taskCopy.description = task?.descriptionOrEmpty
    maintenance.saveTask(taskCopy)
    TaskReminderNotification.scheduleReminderForTask(context, taskCopy, date)
}
