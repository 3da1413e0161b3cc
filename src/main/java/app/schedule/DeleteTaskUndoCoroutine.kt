/*
 * Undoes deleting one task. It clears focus and copies the task with its reminder-shown flag taken
 * from reminderShownDateTime. It then refreshes and restores the copy for the previous date, tells
 * the activity's callbacks, notifies the application and logs the undo.
 */
package app.schedule

import app.tasks2.TaskListItem
import app.tasks2.copyTask
import java.time.LocalDate
import com.melnetec.todolistbase.MainApplication
import app.analytics.Analytics
import callbacks.TaskListActions

internal suspend fun deleteTaskUndoCoroutine(
    it: BaseTaskListsActivity,
    task: TaskListItem,
    prevDate: LocalDate
) {
    it.clearViewFocus()
    val copy = task.copyTask(
        newReminderShownState = task.reminderShownDateTime != null
    )
    it.refreshTaskListForDate(prevDate)
    val viewModel = it.taskListViewModel
    viewModel.restoreTask(copy, prevDate)
    (it as TaskListActions).onTaskRescheduled(copy, prevDate)
    MainApplication.notifyTaskUpdated(it, "app", copy, prevDate)
    Analytics.logEvent("task_delete_undo")
}
