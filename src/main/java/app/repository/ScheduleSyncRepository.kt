/*
 * Fills in the abstract base's hooks by calling its helpers: both removal hooks clear the given
 * date. Missed-date cleanup deletes schedules for dates the update left out, then deletes their
 * task items.
 */
package app.repository

import com.melnetec.todolistbase.RepeatingTaskScheduler
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import java.time.LocalDate
import app.tasks2.TaskList

class ScheduleSyncRepository(db: TaskListRoomDatabase) : AbstractTaskRepository(db) {
    override fun getTaskSync(): RepeatingTaskScheduler {
        return RepeatingTaskScheduler(this)
    }

    override suspend fun removeSchedule(date: LocalDate) {
        clearForDate(date)
    }

    override suspend fun clearSchedule(date: LocalDate) {
        clearForDate(date)
    }

    override suspend fun setScheduleFromRepository(date: LocalDate, tasks: List<LocalDate>) {
        applySchedule(date, tasks)
    }

    override suspend fun removeMissedTasks(dates: List<LocalDate>) {
        val schedules = getScheduleRepository().updateSchedules(dates)
        // The method returns early when the update yields at least as many entries as dates given;
        // for example, 3 dates with 3 results skip all deletion.
        if (schedules.size >= dates.size) return // No dates missing
        val missedDates = dates - schedules
        val deletedSchedules = getScheduleRepository().deleteSchedules(missedDates.map { TaskList(date = it, type = "INFINITE_LIST") })
        // Results of -1 are dropped, so task items are fetched only for the other returned ids.
        val orders = deletedSchedules.filter { id -> id != -1L }.map { id -> getTaskItem(id) }
        getTaskOrderDao().deleteTaskItems(orders)
    }
}
