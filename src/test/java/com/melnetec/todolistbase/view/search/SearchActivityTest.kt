/*
 * Seeds tasks on several dates through the repository, then opens SearchActivity from the intent
 * the main screen's Search item started. It types into the search field and reads each result row
 * as its visible text joined by spaces. The test checks the match order and the strike-through on
 * done tasks. It also checks the filter dialog, the sort toggle and that sort carrying over to a
 * new SearchActivity, and the extras of the intent a tap sends. Paging is checked over 109 matches
 * and "%" as a literal character. After each test the database is closed and its file deleted, so
 * no seeded rows reach the next test.
 */
package com.melnetec.todolistbase.view.search

import android.app.AlertDialog.BUTTON_NEUTRAL
import android.graphics.Paint
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.repository.AbstractTaskRepository
import app.schedule.BaseTaskListsActivity
import app.tasks2.TaskListItem
import com.melnetec.todolistbase.LauncherScreen
import com.melnetec.todolistbase.R
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.concurrent.TimeUnit

/**
 * Search, from the main screen's Search item: typed text lists the matches with their dates and
 * done marks, through the filters and the kept sort order, every page of them; "%" is literal; a
 * tap opens the main screen on the task's date.
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private val repo = AbstractTaskRepository.getInstance(RuntimeEnvironment.getApplication())
    private val today = LocalDate.now()
    private val tomorrow = today.plusDays(1)

    @After
    fun close() {
        TaskListRoomDatabase.closeDatabase()
        // Deleting the file as well means the next test starts with no tasks.
        RuntimeEnvironment.getApplication().deleteDatabase("task_list_database")
    }

    /** Writes [texts] into [date]'s first slots; a text ending in "!" is written done, without it. */
    private fun write(date: LocalDate, vararg texts: String) = runBlocking {
        repo.ensureTasksFor(date)
        // zip stops at the shorter side, so more than a day's slots of texts are dropped. For
        // example, "Buy eggs!" is written as "Buy eggs", done.
        repo.loadSchedule(date)!!.tasks.sortedBy { it.displayOrder }.zip(texts).forEach { (slot, text) ->
            repo.taskListItemDao.update(TaskListItem(slot).apply { description = text.removeSuffix("!"); isComplete = text.endsWith("!") })
        }
    }

    private fun SearchActivity.type(text: String) {
        findViewById<EditText>(R.id.searchField).setText(text)
        // Results come after the main looper runs on one second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        LauncherScreen.settle()
    }

    private fun SearchActivity.tap(id: Int) = findViewById<TextView>(id).performClick().also { LauncherScreen.settle() }

    private fun SearchActivity.list() = findViewById<RecyclerView>(R.id.searchResults)

    /**
     * A row reads as its title then its date, for example "Buy milk" followed by today in medium
     * format.
     */
    private fun SearchActivity.rows() = (0 until list().childCount).map { LauncherScreen.shownText(list().getChildAt(it)).joinToString(" ") }

    /**
     * Medium localized dates, matching the rows' date text.
     */
    private fun LocalDate.shown() = format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

    @Test
    fun findsFiltersSortsPagesAndOpensTheTask() {
        write(today, "Buy milk", "Buy eggs!")
        write(tomorrow, "Buy bread")
        // "Sale 500 off" also contains "50". Only the first should match "50%" if the "%" is taken
        // literally.
        write(LocalDate.of(2020, 1, 1), "Sale 50% off", "Sale 500 off")
        val main = LauncherScreen.launch()
        shadowOf(main).clickMenuItem(R.id.search)
        val intent = shadowOf(main).nextStartedActivity
        var search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        search.type("buy")
        // Newest date first: tomorrow's bread, then today's milk, then today's done eggs.
        val newestFirst = listOf("Buy bread ${tomorrow.shown()}", "Buy milk ${today.shown()}", "Buy eggs ${today.shown()}")
        assertEquals(newestFirst, search.rows())
        // Only the done task is struck through.
        val struck = (0..2).map { search.list().getChildAt(it).findViewById<TextView>(R.id.itemTitle).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0 }
        assertEquals(listOf(false, false, true), struck)

        search.tap(R.id.searchFilter)
        val filters = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 0 of the filter list narrows the results to the one done task.
        filters.listView.performItemClick(null, 0, 0) // Completed
        LauncherScreen.settle()
        assertEquals(listOf("Buy eggs ${today.shown()}"), search.rows())
        filters.getButton(BUTTON_NEUTRAL).performClick()
        LauncherScreen.settle()

        // Tapping sort reverses the order to oldest first.
        search.tap(R.id.searchSort)
        assertEquals(listOf(newestFirst[1], newestFirst[2], newestFirst[0]), search.rows())
        // A new SearchActivity from the same intent still sorts oldest first, so the chosen order
        // is kept.
        search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        search.type("buy")
        assertEquals("Buy milk ${today.shown()}", search.rows()[0])
        search.tap(R.id.searchSort)
        assertEquals(newestFirst, search.rows())

        // The top row is tomorrow's "Buy bread", so the intent carries tomorrow's date and the
        // search as its source.
        search.list().getChildAt(0).performClick()
        val opened = shadowOf(search).nextStartedActivity
        assertEquals(tomorrow.toString(), opened.getStringExtra("task_list_date"))
        assertEquals("app_search", opened.getStringExtra("source"))
        val mainAtTask = Robolectric.buildActivity(main.javaClass, opened).setup().get() as BaseTaskListsActivity
        LauncherScreen.settle()
        assertEquals(tomorrow, mainAtTask.currentDate)

        (0 until 106).groupBy { it / 9 }.forEach { (day, n) -> write(LocalDate.of(2019, 1, 1).minusDays(day.toLong()), *n.map { "Buy thing $it" }.toTypedArray()) }
        // 106 tasks are written nine a day, backwards from 1 January 2019, over twelve days, with
        // seven on the last. The open search picks them up without retyping.
        LauncherScreen.settle()
        // 3 earlier matches plus 106 gives 109.
        assertEquals(109, search.list().adapter!!.itemCount)
        search.list().scrollToPosition(108)
        LauncherScreen.settle()
        // Position 108 is the last row, whose first text line must be "Buy thing 105", on the
        // oldest date.
        assertEquals("Buy thing 105", LauncherScreen.shownText(search.list().findViewHolderForAdapterPosition(108)!!.itemView)[0])

        search.type("50%")
        // Only the text with a literal "50%" matches.
        assertEquals(listOf("Sale 50% off ${LocalDate.of(2020, 1, 1).shown()}"), search.rows())
    }
}
