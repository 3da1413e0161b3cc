/*
 * Declares one save call for a task on a given date; immediately is false unless the caller asks
 * for it.
 */
package d2

import app.tasks2.TaskListItem
import java.time.LocalDate

/**
 * Saves one changed task, for code that edits a task outside its row (the schedule matcher, a
 * delayed save).
 */
interface TaskChangeListener {
    fun saveTask(task: TaskListItem, taskDate: LocalDate, immediately: Boolean = false)
}
