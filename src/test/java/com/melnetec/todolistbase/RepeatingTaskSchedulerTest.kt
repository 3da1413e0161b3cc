package com.melnetec.todolistbase

import app.repository.AbstractTaskRepository
import app.res3.AppPreferences
import app.tasks2.TaskListItem
import app.tasks2.TaskSchedule
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class RepeatingTaskSchedulerTest {
    private val context = RuntimeEnvironment.getApplication().also { AppPreferences.init(it) }
    private val repo = AbstractTaskRepository.getInstance(context)
    private val today = LocalDate.now()

    @After
    fun close() = TaskListRoomDatabase.closeDatabase()

    @Test
    fun dailyTaskIsPlacedIntoTheNextDatesOnce() = runBlocking {
        // The template lives in the repeating tasks' list; the schedule repeats it every day.
        val templateDate = LocalDate.MAX.minusDays(1)
        repo.addTasks(templateDate, listOf(TaskListItem("Water plants", "BIG", 0L, 9)))
        val template = repo.loadSchedule(templateDate)!!.tasks.first { it.hasDescription() }
        val scheduleId = TaskListRoomDatabase.getDatabase(context).getTaskReminderDao()
            .insert(TaskSchedule(0, "0 0 * * ?", "daily", template.id, today, null))

        val dates = RepeatingTaskScheduler.preloadScheduledTasks(context)
        assertTrue(dates.containsAll(listOf(today, today.plusDays(1), today.plusDays(2))))
        RepeatingTaskScheduler.preloadScheduledTasks(context)

        for (date in dates) {
            val tasks = repo.loadSchedule(date)!!.tasks
            val placed = tasks.filter { it.description == "Water plants" }
            assertEquals(1, placed.size)
            assertEquals(scheduleId, placed.single().taskScheduleId)
            assertEquals(9, tasks.size) // it took a free slot of the 1-3-5 list
        }
    }
}
