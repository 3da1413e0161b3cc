/*
 * Both lookups suspend. TaskScheduleDaoImpl2 implements them, and getAllById returns null when no
 * schedule has the id.
 */
package app.tasks

import app.tasks2.RepeatingTask
import java.time.LocalDate

/**
 * Schedule lookups, each schedule with its template task: by a date range, or by an id.
 */
interface DateRangeQueries {
    suspend fun getByDateRange(startDate: LocalDate, endDate: LocalDate): List<RepeatingTask>

    suspend fun getAllById(id: Long): RepeatingTask?
}
