package com.melnetec.todolistbase.view.search

import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.repository.AbstractTaskRepository
import app.tasks2.TaskListItem
import com.melnetec.todolistbase.LauncherScreen
import com.melnetec.todolistbase.R
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import com.melnetec.todolistbase.redesign.MainCalendarActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private val repo = AbstractTaskRepository.getInstance(RuntimeEnvironment.getApplication())

    @After
    fun close() = TaskListRoomDatabase.closeDatabase()

    @Test
    fun typedTextFindsTheTaskAndATapOpensTheMainScreenAtIt() {
        val date = LocalDate.of(2031, 3, 14)
        val task = runBlocking {
            repo.ensureTasksFor(date)
            val slot = repo.loadSchedule(date)!!.tasks.minBy { it.displayOrder }
            TaskListItem(slot).apply { description = "Buy milk" }.also { repo.taskListItemDao.update(it) }
        }
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.searchField).setText("milk")
        LauncherScreen.settle()

        val results = activity.findViewById<ListView>(R.id.searchResults)
        assertEquals(1, results.adapter.count)
        val row = results.adapter.getView(0, null, results)
        assertEquals("Buy milk", row.findViewById<TextView>(R.id.itemTitle).text.toString())
        results.performItemClick(row, 0, 0)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainCalendarActivity::class.java.name, intent.component!!.className)
        assertEquals(task.id, intent.getLongExtra("task_id", 0))
        assertEquals("2031-03-14", intent.getStringExtra("task_list_date"))
        assertEquals("app_search", intent.getStringExtra("source"))
    }
}
