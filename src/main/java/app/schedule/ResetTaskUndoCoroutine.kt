/*
 * Undoes resetting one task. If the restored task is the one currently shown, it resumes the item
 * store; otherwise it clears focus. It then restores a copy, with reminder-shown state taken from
 * reminderShownDateTime, for the previous date. Last, it informs the activity's callbacks,
 * notifies the application and logs the undo.
 */
package app.schedule

import app.tasks2.TaskListItem
import app.tasks2.copyTask
import java.time.LocalDate
import com.melnetec.todolistbase.MainApplication
import app.analytics.Analytics
import callbacks.TaskListActions

internal suspend fun resetTaskUndoCoroutine(
    it: BaseTaskListsActivity,
    task: TaskListItem,
    prevDate: LocalDate
) {
    val currentTask = it.currentTask
    // True when no task is shown or a different task is shown.
    val clearFocus = (currentTask == null) || (currentTask.id != task.id)
    if (clearFocus) {
        it.clearViewFocus()
    } else {
        val session = it.itemStore
        session?.onResume()
    }
    val copy = task.copyTask(newReminderShownState = task.reminderShownDateTime != null)
    it.refreshTaskListForDate(prevDate)
    val viewModel = it.taskListViewModel
    viewModel.restoreTask(copy, prevDate)
    (it as TaskListActions).onTaskRescheduled(copy, prevDate)
    MainApplication.notifyTaskUpdated(it, "app", copy, prevDate)
    Analytics.logEvent("task_reset_undo")
}
