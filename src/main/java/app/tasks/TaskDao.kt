/*
 * Declares only suspend functions, so callers run them from a coroutine. Schedule rows and
 * task_list_item rows are linked by scheduleId, and getById can return null, so callers must
 * handle a missing schedule.
 */
package app.tasks

import app.tasks2.TaskListItem
import app.tasks2.TaskSchedule
import java.time.LocalDate

/**
 * Suspending access to task schedules and to the task_list_item rows that point at a schedule.
 */
interface TaskDao {
    suspend fun insertAll(tasks: List<TaskSchedule>): LongArray

    suspend fun getAll(): List<TaskSchedule>

    suspend fun deleteAll()

    suspend fun deleteById(id: Long)

    suspend fun getById(id: Long): TaskSchedule?

    suspend fun getTaskListItemsAfterDate(scheduleId: Long, date: LocalDate): List<TaskListItem>

    suspend fun getTaskListItemsByScheduleId(scheduleId: Long): List<TaskListItem>

    suspend fun insert(item: TaskSchedule): Long

    suspend fun update(item: TaskSchedule)

    suspend fun deleteTaskListItemsByScheduleId(scheduleId: Long)
}
