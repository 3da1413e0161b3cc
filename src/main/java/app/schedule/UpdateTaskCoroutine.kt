/*
 * Deletes the task through the view model, shows the deleted-task snackbar for the previous date,
 * and notifies the application of the deletion.
 */
package app.schedule

import app.tasks2.TaskListItem
import java.time.LocalDate
import com.melnetec.todolistbase.MainApplication

internal suspend fun updateTaskCoroutine(
    it: BaseTaskListsActivity,
    task: TaskListItem,
    prevDate: LocalDate
) {
    val viewModel = it.taskListViewModel
    viewModel.deleteTask(task)
    it.showTaskDeletedSnackbar(task, prevDate)
    MainApplication.notifyTaskDeleted(it, task, prevDate)
}
