package com.melnetec.todolistbase.widget

import android.appwidget.AppWidgetManager
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ListView
import android.widget.TextView
import app.repository.AbstractTaskRepository
import app.tasks2.TaskListItem
import com.melnetec.todolistbase.LauncherScreen
import com.melnetec.todolistbase.R
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import com.melnetec.todolistbase.redesign.MainCalendarActivity
import com.melnetec.todolistbase.view.premium.overview.PremiumOverviewActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate

/**
 * Issue 15: a placed widget shows "Today's Tasks"; unpaid, the locked message, whose tap opens the
 * app on the premium screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
class TaskListWidgetTest {

    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    /** The widget as a launcher lays it out once it is placed (its onUpdate has run). */
    private fun laidOut(widgetId: Int): View = widgets.getViewFor(widgetId).apply {
        measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(900, MeasureSpec.EXACTLY))
        layout(0, 0, 600, 900)
    }

    private fun rows(widget: View) = widget.findViewById<ListView>(R.id.widgetListView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun shown(widget: View) = rows(widget).map { it.findViewById<TextView>(R.id.widgetTaskText).text.toString() }

    private fun today() = runBlocking { AbstractTaskRepository.getInstance(app).loadSchedule(LocalDate.now())!!.tasks.sortedBy { it.displayOrder } }

    @After
    fun deleteDatabase() {
        TaskListRoomDatabase.closeDatabase()
        app.deleteDatabase("task_list_database")
    }

    @Test
    fun widgetIsLockedUnpaid() {
        LauncherScreen.launch()
        val slots = today()
        runBlocking {
            AbstractTaskRepository.getInstance(app).taskListItemDao.updateAll(
                listOf(TaskListItem(slots[0]).apply { description = "Pay rent" }, TaskListItem(slots[1]).apply { description = "Call Anna" }))
        }
        LauncherScreen.settle()
        while (shadowOf(app).nextStartedActivity != null) continue

        val locked = laidOut(widgets.createWidget(TaskListWidgetProvider::class.java, R.layout.task_list_widget))
        val message = locked.findViewById<TextView>(R.id.emptyWidgetListView)
        assertEquals("Today's Tasks", locked.findViewById<TextView>(R.id.widgetListViewHeader).text)
        assertEquals(app.getString(R.string.task_list_widget_locked_message), message.text)
        assertEquals(listOf(View.VISIBLE, 0), listOf(message.visibility, rows(locked).size))
        message.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainCalendarActivity::class.java.name, opened.component!!.className)
        Robolectric.buildActivity(MainCalendarActivity::class.java, opened).setup()
        LauncherScreen.settle()
        assertEquals(PremiumOverviewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
