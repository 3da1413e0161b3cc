/*
 * Moves unfinished tasks from past dated lists into today's list through the repository, but only
 * while the setting allows it. It returns the dates that changed so callers can refresh them.
 */
package appdata

import android.app.Activity
import android.content.Context
import app.repository.AbstractTaskRepository
import app.res3.AppPreferences
import java.time.LocalDate

/**
 * Carry-over: the incomplete tasks of past dates move into free slots of today's list.
 */
object CarryOverTasks {
    /**
     * With the carry-over setting on, moves the incomplete tasks of each past date's list (oldest
     * first) into today's free slots, through the repository's move; a list whose tasks do not
     * all fit stays as it is. Gives the dates whose lists changed, today included.
     */
    suspend fun carryOverIncompleteTasks(context: Context): List<LocalDate> {
        // With the setting off, nothing is read and the result is empty.
        if (!AppPreferences.shouldCarryOverTasks) return emptyList()
        val repository = AbstractTaskRepository.getInstance(context)
        val today = LocalDate.now()
        // Sorted ascending so that the older dates claim today's free slots first.
        val pastDates = repository.scheduleDao.getAll().map { it.date }.filter { it < today }.sorted()
        // The filter performs the move as a side effect. A date counts only if its list has an
        // incomplete task with a description and the move then returns code 0.
        val changedDates = pastDates.filter { date ->
            repository.loadSchedule(date)?.tasks?.any { it.hasDescription() && !it.complete } == true &&
                repository.loadVisibleTasksOverride(date, today, true, false, true, null, false).code == 0
        }
        // Example: moves from the 3rd and the 5th give [3rd, 5th, today]. When nothing moves, the
        // result is empty and does not include today.
        return if (changedDates.isEmpty()) changedDates else changedDates + today
    }

    /** The carry-over on app start; it runs as the setting says. */
    suspend fun handleAutomaticCarryOverIfNeeded(activity: Activity): List<LocalDate> =
        carryOverIncompleteTasks(activity.applicationContext)
}
