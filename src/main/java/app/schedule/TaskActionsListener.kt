/*
 * Routes task list callbacks to a BaseTaskListsActivity. Most handlers first ask the activity to
 * refresh the list for the date, then save through the activity's view model inside
 * launchOperation, and finally notify MainApplication of the change. Scheduling runs on the IO
 * dispatcher and switches to Main for toasts and dialogs, while move and copy only open a
 * destination picker. The listener keeps no state beyond the activity reference, and the session
 * it receives is stored on the activity.
 */
package app.schedule

import android.widget.Toast
import app.res3.AppPreferences
import app.listeners.TaskListener
import app.tasks2.TaskSchedule
import app.tasklist.dialogs.TaskActionInfo
import app.tasks2.TaskListItem
import app.taskrow.ItemStore
import app.time.LocalDatesKt
import com.melnetec.todolistbase.MainApplication
import com.melnetec.todolistbase.RepeatingTaskScheduler
import com.melnetec.todolistbase.RepeatingTaskScheduler.ScheduleTasksResult
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Listener for the task list callbacks of a [BaseTaskListsActivity].
 */
class TaskActionsListener(private val activity: BaseTaskListsActivity) : TaskListener {

    /**
     * The refresh is requested before the save is launched. The notification uses the list
     * returned by saveTaskOrder rather than the list passed in.
     */
    override fun onTasksReordered(reorderedTasks: List<TaskListItem>, taskDate: LocalDate) {
        activity.refreshTaskListForDate(taskDate)
        activity.launchOperation {
            val savedTasks = activity.taskListViewModel.saveTaskOrder(reorderedTasks)
            MainApplication.notifyTaskListsRefreshed(activity, taskDate, savedTasks)
        }
    }

    override fun onTaskClicked(task: TaskListItem, taskDate: LocalDate) {
        // Trigger in-app review flow (only for today's date)
        // Handle in-app review dialog first (priority)
        if (LocalDatesKt.isToday(taskDate)) {
            // Comparing with true makes a null reviewManager count as not handled, so the
            // interstitial check still runs. When a prompt is shown, the ad is skipped for this
            // click.
            val reviewHandled = activity.reviewManager?.showPromptIfEligible(activity) == true
            if (reviewHandled) return
        }
        // An interstitial is considered only when the preferences report one as due. Its
        // completion callback does nothing.
        if (AppPreferences.isInterstitialDue()) {
            activity.showInterstitialAdIfAppropriate(forceShow = false) { }
        }
    }

    override fun onDateRefreshRequested(taskDate: LocalDate) {
        // Clear focus and refresh the lists for the date
        activity.clearViewFocus()
        activity.refreshTaskListForDate(taskDate)
        activity.launchOperation {
            activity.refreshTaskLists()
        }
    }

    override fun onTaskUpdated(task: TaskListItem, taskDate: LocalDate) {
        activity.refreshTaskListForDate(taskDate)
        activity.launchOperation {
            activity.taskListViewModel.saveTask(task)

            MainApplication.notifyTaskUpdated(activity, "app", task, taskDate)
        }
    }

    override fun onTaskSaved(task: TaskListItem, taskDate: LocalDate, isNewTask: Boolean) {
        // A task without a description loses its reminder fields and its schedule link before it
        // is saved. Because taskScheduleId is cleared here, such a task never gets the schedule
        // snackbar below.
        if (!task.hasDescription()) {
            task.reminderTime = null
            task.reminderShownDateTime = null
            task.wasReminderDismissed = false
            task.taskScheduleId = null
        }
        activity.refreshTaskListForDate(taskDate)
        activity.launchOperation {
            activity.taskListViewModel.saveTask(task)

            // Show snackbar if this is part of a multi-day schedule
            if (task.taskScheduleId != null && isNewTask) {
                activity.showSnackbarToMatchScheduleToTask(task, taskDate)
            }

            MainApplication.notifyTaskUpdated(activity, "app", task, taskDate)
        }
    }

    override fun onTaskReset(task: TaskListItem, taskDate: LocalDate) {
        activity.refreshTaskListForDate(taskDate)
        activity.launchOperation {
            // Both values are copies, so reset is never applied to the passed task. The unreset
            // copy goes to the snackbar, and the reset copy is saved and reported.
            val originalTask = TaskListItem(task)
            val resetTask = TaskListItem(task).reset()
            activity.taskListViewModel.saveTask(resetTask)
            activity.showTaskResetSnackbar(originalTask, taskDate)

            MainApplication.notifyTaskUpdated(activity, "app", resetTask, taskDate)
        }
    }

    override fun onSessionChanged(taskSession: ItemStore?) {
        // The session may be null and is stored as given.
        activity.itemStore = taskSession
    }

    override fun onScheduleRequested(scheduleId: Long, onScheduleLoaded: (TaskSchedule?) -> Unit) {
        activity.launchOperation {
            val schedule = activity.taskListViewModel.getSchedule(scheduleId)
            // The callback runs inside launchOperation and may receive null when no schedule is
            // found.
            onScheduleLoaded(schedule)
        }
    }

    override fun onMoveRequested(task: TaskListItem, taskDate: LocalDate) {
        // Only the action name, task id and date are set. The other TaskActionInfo fields stay
        // null, and copy uses the same shape.
        activity.showDestinationPicker(TaskActionInfo("Move", null, task.id, taskDate, null, null, null))
    }

    override fun onCopyRequested(task: TaskListItem, taskDate: LocalDate) {
        activity.showDestinationPicker(TaskActionInfo("Copy", null, task.id, taskDate, null, null, null))
    }

    override fun onTaskScheduled(task: TaskListItem, taskDate: LocalDate, selections: String?, firstDate: LocalDate?) {
        activity.launchOperation {
            withContext(Dispatchers.IO) {
                val viewModel = activity.taskListViewModel
                // A null result ends the operation with no message. A missing firstDate falls back
                // to taskDate.
                val result = viewModel.scheduleTask(task, taskDate, selections, firstDate ?: taskDate) ?: return@withContext
                if (!result.isSuccessful) {
                    withContext(Dispatchers.Main) { showResultToast(activity, result) }
                    return@withContext
                }
                // On success, offer the preload dialog before showing the result
                withContext(Dispatchers.Main) {
                    // On success, the toast is passed as the dialog check's callback instead of
                    // being shown directly.
                    RepeatingTaskScheduler.checkAndShowPreloadDialog(activity) { showResultToast(activity, result) }
                }

                val today = LocalDate.now()
                // Example: for taskDate equal to today, with an old today task and no new one,
                // needsRefresh is true. If both tasks are present, it is false and no change is
                // reported.
                val todayTaskUpdated = result.oldTodayTask != null && result.newTodayTask == null

                val needsRefresh = taskDate != today || todayTaskUpdated

                // Report the change of today's task if needed
                if (needsRefresh) {
                    MainApplication.handleTaskChange(
                        activity.applicationContext,
                        oldTask = result.oldTodayTask,
                        newTask = result.newTodayTask,
                        taskListDate = today
                    )
                }
            }
        }
    }

    /**
     * Completion reuses the click behaviour, so only the review prompt or the interstitial can
     * follow. Nothing is saved here.
     */
    override fun onTaskCompleted(task: TaskListItem, taskDate: LocalDate) = onTaskClicked(task, taskDate)

    override fun onTaskDelete(task: TaskListItem, taskDate: LocalDate) {
        activity.refreshTaskListForDate(taskDate)
        activity.launchOperation {
            updateTaskCoroutine(activity, task, taskDate)
        }
    }

    override fun onAddTask(taskDate: LocalDate) {
        activity.refreshTaskListForDate(taskDate)
        // Only the date is passed, so the view model decides the new task's contents.
        activity.launchOperation { activity.taskListViewModel.addTask(taskDate) }
    }

    // ==================== Private Helper Methods ====================

    private fun showResultToast(context: BaseTaskListsActivity, result: ScheduleTasksResult) {
        // The text comes from the result itself, and the same toast is used for both failure and
        // success.
        Toast.makeText(context, result.getUserMessage(), Toast.LENGTH_LONG).show()
    }
}
