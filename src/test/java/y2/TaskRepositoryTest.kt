/*
 * Runs one TaskRepository scenario on a fixed date against the Room database: add and delete a
 * row, save two tasks, clear and undo, then copy to the next day. Each step checks the tasks read
 * back through tasks(), sorted by displayOrder.
 */
package y2

import app.res3.AppPreferences
import app.tasks2.TaskListItem
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class TaskRepositoryTest {
    /**
     * Set up before the repository below, since property initializers run top to bottom.
     */
    private val context = RuntimeEnvironment.getApplication().also { AppPreferences.init(it) }
    private val viewModel = TaskRepository(context)
    private val date = LocalDate.of(2031, 5, 10)

    @After
    fun close() = TaskListRoomDatabase.closeDatabase()

    private suspend fun tasks() = viewModel.getTaskListForDate(date)!!.tasks.sortedBy { it.displayOrder }

    @Test
    fun clearThenUndoRestoresTheTasksAndCopyFillsAnotherDay() = runBlocking {
        viewModel.addTask(date)
        // The day gives nine slots, as the count after the delete shows, so the added row makes
        // ten.
        assertEquals(10, tasks().size)
        viewModel.deleteTask(tasks()[9]) // a row added with the + button goes, no slot is left
        assertEquals(9, tasks().size)
        val first = TaskListItem(tasks()[0]).apply { description = "Write report"; complete = true }
        viewModel.saveTask(first, date)
        viewModel.saveTask(TaskListItem(tasks()[1]).apply { description = "Call Ann" }, date)

        // With these flags only the completed task is cleared and returned; the open Call Ann
        // keeps its slot.
        val cleared = viewModel.clearTasksOnDate(date, false, false, true)
        assertEquals(listOf("Write report"), cleared.map { it.description })
        assertEquals(listOf("Call Ann"), tasks().filter { it.hasDescription() }.map { it.description })
        viewModel.restoreTasks(cleared, true, date)
        assertEquals(setOf("Write report", "Call Ann"), tasks().filter { it.hasDescription() }.map { it.description }.toSet())

        // Sets are compared because only which tasks arrive is checked, not their order.
        val result = viewModel.copyOrMoveTasks(date, date.plusDays(1), false, false, false, null)
        assertEquals(0, result.code)
        val copied = viewModel.getTaskListForDate(date.plusDays(1))!!.tasks.filter { it.hasDescription() }
        assertEquals(setOf("Write report", "Call Ann"), copied.map { it.description }.toSet())
    }
}
