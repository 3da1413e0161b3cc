/*
 * Resolves a date to a schedule and returns that schedule's task items, and sets a single item's
 * completion flag and writes it back. The companion builds an instance on the shared database,
 * runs a block with it as receiver, then calls close().
 */
package app.repository

import android.content.Context
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import java.time.LocalDate
import app.tasks2.TaskListItem

class ScheduleRepository(db: TaskListRoomDatabase) {
    private val database = db
    private val scheduleDao = db.getTaskListDao()
    private val taskDao = db.getTaskScheduleDao()

    fun close() = database.closeIfStale()

    /**
     * Returns an empty list when the date has no list; otherwise the tasks of that list.
     */
    suspend fun markAllComplete(date: LocalDate): List<TaskListItem> {
        val schedule = scheduleDao.getSchedulesEndingOn(date) ?: return emptyList()
        return taskDao.getItemsByTaskListId(schedule.id)
    }

    /**
     * Returns null when no item has that id. Only a true value also dismisses the shown reminder
     * before the update is saved.
     */
    suspend fun markComplete(taskId: Long, value: Boolean): TaskListItem? {
        val task = taskDao.getById(taskId) ?: return null
        task.complete = value
        if (value) {
            task.dismissShownReminder()
        }
        taskDao.update(task)
        return task
    }

    companion object {
        fun create(context: Context): ScheduleRepository = ScheduleRepository(TaskListRoomDatabase.getInstance(context))

        suspend fun withRepository(context: Context, action: suspend ScheduleRepository.() -> Unit) {
            val repo = create(context)
            action.invoke(repo)
            repo.close()
        }
    }
}
