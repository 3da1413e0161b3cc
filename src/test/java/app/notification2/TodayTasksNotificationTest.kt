/*
 * Checks that, with the status notification enabled, ticking today's task in the launcher's day
 * list saves it and posts the all-done notification. It also checks that the task shows again
 * after the database is reopened. The test describes the first slot of today's list and finds the
 * fully visible day page in the launcher's outer list of days. It clicks that page's first
 * checkbox, then closes and reopens the database before launching again.
 */
package app.notification2

import android.app.Notification
import android.app.NotificationManager
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.repository.AbstractTaskRepository
import app.res3.AppPreferences
import app.tasks2.TaskListItem
import com.melnetec.todolistbase.LauncherScreen
import com.melnetec.todolistbase.R
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate

/**
 * The status notification: with it on, the start shows it from today's tasks and leaves the
 * app's database open, so a tick is saved and the rows show again after the next start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
class TodayTasksNotificationTest {
    /**
     * Preferences are initialised with the application before any test sets them.
     */
    private val context = RuntimeEnvironment.getApplication().also { AppPreferences.init(it) }

    /** Opens the database anew on this test's files, as a start does (an earlier test's statics may hold its own). */
    private fun reopen() = TaskListRoomDatabase.closeDatabase().also { TaskListRoomDatabase.getDatabase(context) }

    @After
    fun close() = TaskListRoomDatabase.closeDatabase()

    private fun todaysRows(): RecyclerView {
        val days = LauncherScreen.launch().findViewById<RecyclerView>(R.id.taskListRecycler)
        // The day page lying fully within the outer list's width is the one on screen. Its own
        // inner RecyclerView, with the same id, holds the task rows.
        return (0 until days.childCount).map { days.getChildAt(it) }.first { it.left >= 0 && it.right <= days.width }
            .findViewById(R.id.taskListRecycler)
    }

    @Test
    fun withTheStatusNotificationOnATickIsSavedAndShownAfterARestart() {
        reopen()
        val repo = AbstractTaskRepository.getInstance(context)
        // Both flags are set before the launch, so the start shows the notification.
        AppPreferences.isStatusNotificationEnabled = true
        AppPreferences.hasNotificationPermission = true
        runBlocking {
            repo.ensureTasksFor(LocalDate.now())
            // The first slot by display order gets the text, so it is expected at adapter position
            // 0 of the day's rows.
            repo.taskListItemDao.update(TaskListItem(repo.loadSchedule(LocalDate.now())!!.tasks.minBy { it.displayOrder }).apply { description = "Buy milk" })
        }
        val rows = todaysRows()
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.taskCheckBox).performClick()
        LauncherScreen.settle()
        // The single described task must be stored as complete, read back from the repository
        // rather than from the view.
        assertEquals(true, runBlocking { repo.loadSchedule(LocalDate.now())!!.tasks.single { it.hasDescription() }.isComplete })
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        // Exactly one notification is expected, titled all done now that the only described task
        // is ticked.
        assertEquals("All tasks done", posted.single().extras.getString(Notification.EXTRA_TITLE))

        // Closed and opened again, like a restart, before the rows are read from a new launch.
        reopen()
        assertEquals("Buy milk", LauncherScreen.shownText(todaysRows()).first())
    }
}
