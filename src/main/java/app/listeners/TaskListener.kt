/*
 * A stateless callback interface: a row or list makes one call per user action, and the
 * implementation decides what gets stored. Every call carries the date of the task's list, which
 * is how the receiver finds that list. The only way back to the caller is the callback of
 * onScheduleRequested, because every other method returns Unit.
 */
package app.listeners

import app.tasks2.TaskSchedule
import app.tasks2.TaskListItem
import app.taskrow.ItemStore
import java.time.LocalDate

/**
 * What a task row (and the lists holding it) reports to its screen. The rows never write storage
 * themselves: every change goes out through these calls. Implemented by
 * app.schedule.TaskActionsListener for the task list screens.
 */
interface TaskListener {

    /** The tasks of [taskDate] in their new order, after a drag. */
    fun onTasksReordered(reorderedTasks: List<TaskListItem>, taskDate: LocalDate)

    fun onTaskClicked(task: TaskListItem, taskDate: LocalDate)

    fun onDateRefreshRequested(taskDate: LocalDate)

    fun onTaskUpdated(task: TaskListItem, taskDate: LocalDate)

    /**
     * A changed task to save. [isNewTask] is true when its text or flags were edited by the user,
     * so a repeating task offers to carry the change over to its schedule.
     */
    fun onTaskSaved(task: TaskListItem, taskDate: LocalDate, isNewTask: Boolean)

    fun onTaskCompleted(task: TaskListItem, taskDate: LocalDate)

    fun onTaskReset(task: TaskListItem, taskDate: LocalDate)

    fun onTaskDelete(task: TaskListItem, taskDate: LocalDate)

    /** The row now being edited, or null when editing ended. */
    fun onSessionChanged(taskSession: ItemStore?)

    /** Loads a schedule by id and hands it, or null if it cannot be loaded, to [onScheduleLoaded]. */
    fun onScheduleRequested(scheduleId: Long, onScheduleLoaded: (TaskSchedule?) -> Unit)

    /** [selections] is the picked repeat type, null for no repeat; the schedule starts on [firstDate]. */
    fun onTaskScheduled(task: TaskListItem, taskDate: LocalDate, selections: String?, firstDate: LocalDate?)

    /**
     * Move and copy pass only the task and its current date; the destination is not part of either
     * call.
     */
    fun onMoveRequested(task: TaskListItem, taskDate: LocalDate)

    fun onCopyRequested(task: TaskListItem, taskDate: LocalDate)

    /** Appends an empty task to the list of [taskDate]. */
    fun onAddTask(taskDate: LocalDate)
}
