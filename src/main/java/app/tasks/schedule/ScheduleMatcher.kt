/*
 * Asks the user whether a task's edit should also reach the other occurrences of its repeating
 * schedule. On OK, the listener first saves the edited task. A coroutine on a new MainScope then
 * loads the repeats that loadRepeatingTasksUntil gives for the schedule and date, together with
 * the schedule's template item. It copies text, reminder time and priority onto each one that
 * differs, through the change listener built by the repository.
 */
package app.tasks.schedule

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.repository.AbstractTaskRepository
import app.tasks2.TaskListItem
import d2.TaskChangeListener
import java.time.LocalDate
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Offers to give the later repeats of a repeating task (and its schedule's template) the task's new content. */
object ScheduleMatcher {
    fun showDialog(context: Context, task: TaskListItem, taskDate: LocalDate, listener: TaskChangeListener, immediately: Boolean) {
        // A task without a schedule id is not a repeat, so no dialog is shown.
        val scheduleId = task.taskScheduleId ?: return
        AlertDialog.Builder(context)
            .setTitle("Match repeats")
            .setMessage("Give the later repeats of this task the same text, reminder and priority?")
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener.saveTask(task, taskDate, immediately)
                // A fresh MainScope is tied to no lifecycle, so the matching carries on after the
                // dialog closes.
                MainScope().launch { matchSchedule(context, scheduleId, task, taskDate) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Skips the edited task itself and every item whose content already matches, so only differing
     * items are written.
     */
    private suspend fun matchSchedule(context: Context, scheduleId: Long, task: TaskListItem, taskDate: LocalDate) {
        val repository = AbstractTaskRepository.getInstance(context)
        val scheduler = repository.createChangeListener()
        // The template is the task item of the schedule row. A missing row or item leaves only the
        // repeats in the list.
        val template = repository.taskScheduleDao.getById(scheduleId)?.let { repository.getTaskItem(it.taskId) }
        (scheduler.loadRepeatingTasksUntil(scheduleId, taskDate) + listOfNotNull(template))
            .filter { it.id != task.id && !scheduler.isSameTaskContent(it, task) }
            .forEach { other ->
                scheduler.copyTaskContent(other, task)
                // Reminder time and priority are set here directly, on top of what copyTaskContent
                // copies, before each item is written back.
                other.reminderTime = task.reminderTime
                other.priority = task.priority
                scheduler.updateTask(other)
            }
    }
}
