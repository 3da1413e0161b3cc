/*
 * Robolectric tests of the task repository reached through AbstractTaskRepository. They cover
 * creating a date's list, round trips through a reopened database, and moving tasks between dates
 * with their result codes. described fills the first slots of a date's list in display order. move
 * calls loadVisibleTasksOverride from today to three days later as a move that keeps completed
 * tasks. The database is closed after each test.
 */
package app.repository

import app.res3.AppPreferences
import app.tasks2.TaskListItem
import app.tasks2.TaskSchedule
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class RoomTaskListRepositoryTest {
    private val context = RuntimeEnvironment.getApplication().also { AppPreferences.init(it) }
    private val repo = AbstractTaskRepository.getInstance(context)
    private val today = LocalDate.now()
    private val target = today.plusDays(3)

    @After
    fun close() = TaskListRoomDatabase.closeDatabase()

    /**
     * Ensures the date has a list first. The nth text goes into the nth slot by display order, so
     * more texts than slots fail with an index error.
     */
    private suspend fun described(date: LocalDate, vararg texts: String) {
        repo.ensureTasksFor(date)
        val slots = repo.loadSchedule(date)!!.tasks.sortedBy { it.displayOrder }
        repo.taskListItemDao.updateAll(texts.mapIndexed { i, text -> TaskListItem(slots[i]).apply { description = text } })
    }

    private suspend fun move(overwrite: Boolean = false) =
        repo.loadVisibleTasksOverride(today, target, false, overwrite, true, null, false)

    @Test
    fun newDateGetsOne135ListOnceTasksAndSchedulesRoundTrip() = runBlocking {
        val date = LocalDate.of(2031, 3, 14)
        // Two concurrent calls on IO must still leave a single list for the date, which the
        // schedule count below checks.
        listOf(1, 2).map { async(Dispatchers.IO) { repo.ensureTasksFor(date) } }.awaitAll()
        val list = repo.loadSchedule(date)!!
        assertEquals("135_LIST", list.taskList.type)
        // A new list holds nine empty slots: one BIG, three MEDIUM and five LITTLE.
        assertEquals(mapOf("BIG" to 1, "MEDIUM" to 3, "LITTLE" to 5), list.tasks.groupingBy { it.type }.eachCount())
        assertEquals(setOf(""), list.tasks.map { it.description }.toSet())
        assertEquals(1, repo.scheduleDao.getAll().count { it.date == date })

        described(date, "Buy milk")
        val template = repo.loadSchedule(date)!!.tasks.first { it.hasDescription() }
        val db = TaskListRoomDatabase.getDatabase(context)
        // A daily schedule on the described task, inserted through the reminder DAO. The database
        // is then closed, so the reads below come from a fresh instance.
        val scheduleId = db.getTaskReminderDao().insert(TaskSchedule(0, "0 0 * * ?", "daily", template.id, date, null))
        TaskListRoomDatabase.closeDatabase()
        val fresh = TaskListRoomDatabase.getDatabase(context)
        assertEquals("Buy milk", fresh.getTaskListItemDao().getByDate(date)!!.tasks.first { it.hasDescription() }.description)
        val repeating = fresh.getTaskDao().getAllById(scheduleId)!!
        assertEquals("daily", repeating.schedule.type)
        assertEquals("Buy milk", repeating.task!!.description)
    }

    @Test
    fun moveFillsFreeSlotsOfTheTargetAndEmptiesTheSource() = runBlocking {
        described(today, "Write report", "Call Sam")
        // LoadResult(0) is success.
        assertEquals(LoadResult(0), move())
        val moved = repo.loadSchedule(target)!!.tasks.filter { it.hasDescription() }.map { it.description to it.type }
        // The moved tasks keep the types of their source slots, the first BIG and the second
        // MEDIUM.
        assertEquals(setOf("Write report" to "BIG", "Call Sam" to "MEDIUM"), moved.toSet())
        assertEquals(0, repo.loadSchedule(today)!!.tasks.count { it.hasDescription() })
    }

    @Test
    fun moveIsRefusedWithItsReason() = runBlocking {
        assertEquals(LoadResult(1), move()) // no list on the source date
        described(today, "a", "b")
        described(target, "1", "2", "3", "4", "5", "6", "7", "8")
        assertEquals(LoadResult(3), move()) // two tasks, one free slot
        described(today, "a", "b", "c", "d", "e", "f", "g", "h", "i")
        // A tenth task after the nine filled slots, so there are more tasks than a list has slots.
        repo.addTasks(today, listOf(TaskListItem("j", "LITTLE", 0L, 9)))
        assertEquals(LoadResult(5), move()) // ten tasks, nine slots
    }

    @Test
    fun overwriteThatCannotPairEveryTaskIsRefused() = runBlocking {
        described(today, "a", "b")
        described(target, "1", "2", "3", "4", "5", "6", "7", "8", "9")
        val slots = repo.loadSchedule(target)!!.tasks.sortedBy { it.displayOrder }
        // Every target slot becomes LITTLE and only the first is marked complete; === picks that
        // one by identity.
        repo.taskListItemDao.updateAll(slots.map { TaskListItem(it).apply { type = "LITTLE"; complete = it === slots[0] } })
        // No slot has a task's type; the first task takes the first slot, the complete one, which
        // was the only one left for the second task.
        assertEquals(LoadResult(4), move(overwrite = true))
    }
}
