/*
 * Drives the start screen through its real views under Robolectric and checks each step against
 * the rows stored for today. The outer recycler's children each hold a nested recycler with the
 * same id, and the helpers pick the page lying fully on screen. Taps are synthetic touch events,
 * and the repository is read back with blocking calls. LauncherScreen.settle follows every action,
 * so the database work and the main looper finish before each assert. The database is deleted
 * after each test, so every run starts from blank slots.
 */
package app.taskrow

import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.TaskListAdapter
import app.listeners.DragCallback
import app.repository.AbstractTaskRepository
import com.melnetec.todolistbase.LauncherScreen
import com.melnetec.todolistbase.R
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.LocalDate

/**
 * Writing tasks on the start screen: "Buy milk" typed into the BIG slot is saved and shown again after
 * a restart; IME Next moves to the next slot; the box strikes the task through and unticking
 * undoes it; a drag by the handle changes the stored order; the empty slots stay empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
class WritingTasksTest {

    /**
     * Launches the screen and takes the first of the outer recycler's laid-out children that lies
     * wholly inside its width, which is the page on screen. Its nested recycler with the same id
     * holds the rows. first throws if no child is fully visible.
     */
    private fun todaysRows(): RecyclerView {
        val days = LauncherScreen.launch().findViewById<RecyclerView>(R.id.taskListRecycler)
        return (0 until days.childCount).map { days.getChildAt(it) }.first { it.left >= 0 && it.right <= days.width }
            .findViewById(R.id.taskListRecycler)
    }

    /**
     * Works only for positions that have a bound view holder; for a row that is not laid out, the
     * !! throws.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecyclerView.text(position: Int): TextView = row(position).findViewById(R.id.taskTitleText)

    /**
     * Sends a DOWN and then an UP at the view's centre with the same timestamps, so no long-press
     * timeout can pass between them and the view sees a tap.
     */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.width / 2f, view.height / 2f, 0))
        }
    }

    /**
     * Reads today's schedule straight from the repository and sorts it by displayOrder. Each task
     * becomes its description, with " (done)" appended when it is complete: a ticked "Buy milk"
     * reads "Buy milk (done)" and a blank slot reads "". Fails if no schedule exists for today.
     */
    private fun stored(): List<String> = runBlocking {
        AbstractTaskRepository.getInstance(RuntimeEnvironment.getApplication()).loadSchedule(LocalDate.now())!!
            .tasks.sortedBy { it.displayOrder }.map { it.description + if (it.isComplete) " (done)" else "" }
    }

    /**
     * True when the strike-through bit is set; other paint flags do not change the result.
     */
    private fun struck(view: TextView) = view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0

    /** The next test starts on an empty database. */
    @After
    fun deleteDatabase() {
        // Closing first releases the connection held by the database class, so the file can be
        // deleted and the next getDatabase opens a new one.
        TaskListRoomDatabase.closeDatabase()
        RuntimeEnvironment.getApplication().deleteDatabase("task_list_database")
    }

    @Test
    fun typeMoveOnRestartTickAndDrag() {
        // The title is tapped first, so the row is in its editing state before its EditText is
        // used.
        var rows = todaysRows()
        tap(rows.text(0))
        val editor = rows.row(0).findViewById<EditText>(R.id.taskEditText)
        editor.requestFocus()
        editor.setText("Buy milk")
        // IME Next, not Done, is the action that has to move focus to the second slot, which is
        // checked after settling.
        editor.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        LauncherScreen.settle()
        val next = rows.row(1).findViewById<EditText>(R.id.taskEditText)
        assertTrue(next.hasFocus())
        // Focus is cleared and the work settled before the database is read, so the stored list
        // reflects the finished edit.
        next.clearFocus()
        LauncherScreen.settle()
        // The day has nine slots, and only the first holds text.
        assertEquals(listOf("Buy milk", "", "", "", "", "", "", "", ""), stored())

        // Closing the database and launching a new screen acts as a restart, so the rows must come
        // back from disk.
        TaskListRoomDatabase.closeDatabase()
        rows = todaysRows()
        // shownText lists the first row's shown strings, and the second row's raw text is
        // appended. The result is ["Buy milk", ""] only when the first title shows nothing else.
        assertEquals(listOf("Buy milk", ""), LauncherScreen.shownText(rows.text(0)) + rows.text(1).text.toString())

        // The box is clicked twice in turn, and each click must flip both the stored flag and the
        // strike-through.
        rows.row(0).findViewById<CheckBox>(R.id.taskCheckBox).performClick()
        LauncherScreen.settle()
        assertEquals("Buy milk (done)", stored()[0])
        assertTrue(struck(rows.text(0)))
        rows.row(0).findViewById<CheckBox>(R.id.taskCheckBox).performClick()
        LauncherScreen.settle()
        assertEquals("Buy milk", stored()[0])
        assertTrue(!struck(rows.text(0)))

        // The drag callback is driven directly rather than by touch. onMove reports row 0 moved
        // onto row 1, and clearView ends the drag. The new order is read only after both calls and
        // a settle.
        val drag = DragCallback(rows.adapter as TaskListAdapter, rows.context)
        val dragged = rows.findViewHolderForAdapterPosition(0)!!
        drag.onMove(rows, dragged, rows.findViewHolderForAdapterPosition(1)!!)
        drag.clearView(rows, dragged)
        LauncherScreen.settle()
        // "Buy milk" and the blank second slot have swapped, so "Buy milk" now has the
        // second-lowest displayOrder.
        assertEquals(listOf("", "Buy milk", "", "", "", "", "", "", ""), stored())
    }
}
