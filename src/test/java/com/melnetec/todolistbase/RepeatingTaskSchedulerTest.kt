/*
 * Checks that a repeating task's copies reach the dates they belong to. A daily schedule is
 * inserted straight into the database and spread by RepeatingTaskScheduler's preload. A weekly one
 * is made through TaskRepository's saveTask and scheduleTask, and its copies are looked for by
 * opening each date's list. All tests share one application context, whose AppPreferences are set
 * up before any repository use. The database is closed after every test. The weekly tests build
 * their schedule with waterPlantsWeekly and read lists only through plants, which creates a date's
 * list before loading it.
 */
package com.melnetec.todolistbase

import app.repository.AbstractTaskRepository
import app.res3.AppPreferences
import app.tasks2.TaskListItem
import app.tasks2.TaskSchedule
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import y2.TaskRepository
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

@RunWith(RobolectricTestRunner::class)
class RepeatingTaskSchedulerTest {
    /**
     * AppPreferences is initialised as the context is taken. Property initialisers run in order,
     * so this must stay above viewModel and any use of repo.
     */
    private val context = RuntimeEnvironment.getApplication().also { AppPreferences.init(it) }
    /**
     * A getter, so getInstance is asked again on every use rather than the result being held. This
     * matters after the database is closed in the middle of a test.
     */
    private val repo get() = AbstractTaskRepository.getInstance(context)
    /**
     * Read once per test instance; every expected date is counted from it.
     */
    private val today = LocalDate.now()
    private val viewModel = TaskRepository(context)
    /** The last Monday before today: its next week's copy falls in the preload window. */
    private val monday = today.with(TemporalAdjusters.previous(DayOfWeek.MONDAY))

    @After
    fun close() = TaskListRoomDatabase.closeDatabase()

    @Test
    fun dailyTaskIsPlacedIntoTheNextDatesOnce() = runBlocking {
        // The template lives in the repeating tasks' list; the schedule repeats it every day.
        val templateDate = LocalDate.MAX.minusDays(1)
        // The template goes to the day before LocalDate.MAX, not to a real date. LocalDate.MAX is
        // the date the Someday list uses.
        repo.addTasks(templateDate, listOf(TaskListItem("Water plants", "BIG", 0L, 9)))
        // The template is the one item with a description; the date's other items are the list's
        // empty slots.
        val template = repo.loadSchedule(templateDate)!!.tasks.first { it.hasDescription() }
        // Id 0 lets the database assign the schedule's id, which the copies are later checked
        // against. The schedule starts today with "daily" as its repeat.
        val scheduleId = TaskListRoomDatabase.getDatabase(context).getTaskReminderDao()
            .insert(TaskSchedule(0, "0 0 * * ?", "daily", template.id, today, null))

        // The preload returns the dates it filled, and today and the next two must be among them.
        val dates = RepeatingTaskScheduler.preloadScheduledTasks(context)
        assertTrue(dates.containsAll(listOf(today, today.plusDays(1), today.plusDays(2))))
        // A second run over the same dates must leave exactly one copy on each, as the loop below
        // checks.
        RepeatingTaskScheduler.preloadScheduledTasks(context)

        for (date in dates) {
            val tasks = repo.loadSchedule(date)!!.tasks
            val placed = tasks.filter { it.description == "Water plants" }
            assertEquals(1, placed.size)
            assertEquals(scheduleId, placed.single().taskScheduleId)
            // The list keeps its nine items, so the copy was written into an existing slot rather
            // than added as a new row.
            assertEquals(9, tasks.size) // it took a free slot of the 1-3-5 list
        }
    }

    /** A ticked "Water plants" on [monday] is made weekly on the task-list screen; gives its schedule. */
    private suspend fun waterPlantsWeekly(): Long {
        // Monday's list is created first, so that its lowest-displayOrder slot exists to be taken.
        repo.ensureTasksFor(monday)
        val task = TaskListItem(repo.loadSchedule(monday)!!.tasks.minBy { it.displayOrder })
            .apply { description = "Water plants"; complete = true }
        // The task is saved before scheduling, so the schedule points at a task that already has
        // its text and done mark.
        viewModel.saveTask(task)
        viewModel.scheduleTask(task, monday, "weekly", monday)
        // scheduleTask writes the new schedule's id into the same task object; the !! relies on
        // that.
        return task.taskScheduleId!!
    }

    /** The date's list as it shows when the date is opened (its list is made then). */
    private suspend fun plants(date: LocalDate): List<TaskListItem> {
        // Opening a date makes its list, and this is the moment the weekly copy is expected to
        // appear.
        repo.ensureTasksFor(date)
        return repo.loadSchedule(date)!!.tasks.filter { it.description == "Water plants" }
    }

    @Test
    fun weeklyRepeatReachesEachOfItsDatesWhenOpenedUnticked() = runBlocking {
        val scheduleId = waterPlantsWeekly()
        // The first two weeks and one far-off Monday, 13 weeks on, must each get exactly one copy.
        val mondays = listOf(1L, 2L, 13L).map { monday.plusWeeks(it) }
        for (date in mondays) {
            val copy = plants(date).single()
            assertEquals(scheduleId, copy.taskScheduleId)
            // The original was ticked, yet every copy starts unticked.
            assertFalse(copy.isComplete)
        }
        // Every other day in the next 20 are checked. The Mondays at 7 and 14 days are removed
        // from that range, and the one 91 days on is not in it. That leaves 18 dates, which must
        // each have no copy.
        for (date in (1L..20L).map { monday.plusDays(it) } - mondays.toSet()) assertEquals(0, plants(date).size)
    }

    @Test
    fun stopFromTheSecondCopyLeavesThatDateAndLaterWithoutCopies() = runBlocking {
        val scheduleId = waterPlantsWeekly()
        val (second, third) = listOf(monday.plusWeeks(1), monday.plusWeeks(2))
        // The third Monday is opened first, so its copy already exists when the repeat is stopped
        // from the second.
        assertEquals(1, plants(third).size)
        // A null repeat on the second copy stops the schedule from its date on.
        viewModel.scheduleTask(plants(second).single(), second, null, second) // stop, from this task
        // Closing the database and running the preload again stands for the app's next start.
        TaskListRoomDatabase.closeDatabase()
        RepeatingTaskScheduler.preloadScheduledTasks(context) // the next start's preload

        // The original keeps its schedule.
        assertEquals(scheduleId, plants(monday).single().taskScheduleId)
        // The second copy stays on its date but is no longer tied to the schedule.
        assertEquals(null, plants(second).single().taskScheduleId)
        // The copy already made on the third Monday is gone.
        assertEquals(0, plants(third).size)
    }
}
