/*
 * getByDate may return null, getByDates returns a map keyed by date, and observeByDates is not
 * suspend because LiveData delivers its results to observers later.
 */
package app.tasks

import androidx.lifecycle.LiveData
import app.tasks2.TaskListWithTasks
import java.time.LocalDate

/**
 * Reads task lists together with their items by date; observeByDates re-emits on table changes.
 */
interface TaskListDao {
    suspend fun getByDate(date: LocalDate): TaskListWithTasks?

    suspend fun getByDates(dates: List<LocalDate>): Map<LocalDate, TaskListWithTasks>

    suspend fun getByDatesDesc(dates: List<LocalDate>): List<TaskListWithTasks>

    fun observeByDates(dates: List<LocalDate>): LiveData<List<TaskListWithTasks>>
}
