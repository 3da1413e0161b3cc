/*
 * Undoes deleting or resetting a whole task list for one date. It first checks whether the task
 * the activity is showing is among the restored items, and then either resumes the item store or
 * clears focus. It then refreshes the view for the date and restores copied items through the view
 * model. Finally it moves to that date, notifies the application and logs which kind of undo
 * happened.
 */
package app.schedule

import app.tasks2.TaskListItem
import app.tasks2.copyTask
import java.time.LocalDate
import com.melnetec.todolistbase.MainApplication
import app.analytics.Analytics
import callbacks.TaskListActions

internal suspend fun deleteTaskListUndoCoroutine(
    list: List<TaskListItem>,
    isDelete: Boolean,
    it: BaseTaskListsActivity,
    prevDate: LocalDate
) {
    // Look for the restored item that matches the task currently shown
    var newListItem: TaskListItem? = null
    // Linear scan that stops at the first item whose id equals the current task's id. With no
    // current task or an empty list, newListItem stays null.
    val iterator = list.iterator()
    while (true) {
        val hasNext = iterator.hasNext()
        if (hasNext) {
            val next = iterator.next()
            val task = it.currentTask
            if (task != null) {
                val itemId = next.id
                val taskId = task.id
                val idsEqual = itemId == taskId
                if (idsEqual) {
                    newListItem = next
                    break
                }
            }
        } else {
            break
        }
    }
    // The session resumes only for a reset undo whose items include the shown task; a delete undo
    // always clears focus.
    val doResumeSession = (newListItem != null) && !isDelete
    if (doResumeSession) {
        val session = it.itemStore
        session?.onResume()
    } else {
        it.clearViewFocus()
    }
    // Each copy's reminder-shown state is true exactly when reminderShownDateTime is non-null.
    val listCopy = list.map { item ->
        val reminderShown = item.reminderShownDateTime != null
        val itemCopy = item.copyTask(newReminderShownState = reminderShown)
        itemCopy
    }
    it.refreshTaskListForDate(prevDate)
    val viewModel = it.taskListViewModel
    viewModel.restoreTasks(listCopy, isDelete, prevDate)
    (it as TaskListActions).onDateNavigated(prevDate)
    val date = prevDate
    MainApplication.notifyTaskListsChanged(it, "app", listOf(date))
    when (isDelete) {
        true -> {
            Analytics.logEvent("tasklist_delete_undo")
        }
        false -> {
            Analytics.logEvent("tasklist_reset_undo")
        }
    }
}
