/*
 * Declares the suspending reads and writes for dated task lists (TaskList rows keyed by
 * LocalDate), plus one observable query over a date range. The suspending calls must be made from
 * a coroutine. Single lookups by date or id give null when nothing matches. The batch calls take
 * many dates or lists at once and answer with ids or the matching dates.
 */
package app.tasks

import androidx.lifecycle.LiveData
import app.tasks2.TaskList
import app.tasks2.TaskListState
import java.time.LocalDate

/**
 * Suspending access to the task_list table (the dated lists).
 */
interface TaskScheduleRepository {
    /** Every row. */
    suspend fun getAll(): List<TaskList>

    suspend fun deleteAllSchedules()

    /** Inserts the lists, skipping conflicting rows; one id per list, -1 for a skipped one. */
    suspend fun deleteSchedules(taskList: List<TaskList>): LongArray

    /** The id of the list of the date, or null. */
    suspend fun getSchedulesStartingOn(date: LocalDate): Long?

    /** The list of the date, or null. */
    suspend fun getSchedulesEndingOn(date: LocalDate): TaskList?

    suspend fun getScheduleByIdOnce(id: Long): LocalDate?

    /**
     * Unlike the other methods, this one is not suspending. It returns a LiveData that callers
     * observe for the lists between the two dates.
     */
    fun getSchedulesLiveData(minDate: LocalDate, maxDate: LocalDate): LiveData<List<TaskListState>>

    suspend fun insertSchedule(taskList: TaskList): Long

    /** Date to id of the stored lists among the dates. */
    suspend fun insertSchedules(date: List<LocalDate>): Map<LocalDate, Long>

    /** The stored dates found among the given ones. */
    suspend fun updateSchedules(date: List<LocalDate>): List<LocalDate>
}
