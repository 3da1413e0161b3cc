/*
 * Drives one scenario end to end under Robolectric, through the launcher screen, the widget's
 * RemoteViews, a purchase and the Room database read back by the repository. The steps must run in
 * order. The two tasks are written before the widget is placed, and the locked view and its tap
 * are checked before buyPremium. After the purchase the widget is placed again, so its list is
 * read anew. today() sorts by displayOrder, so index 0 is the first slot.
 */
package com.melnetec.todolistbase.widget

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import billing.TestPurchases
import androidx.recyclerview.widget.RecyclerView
import app.repository.AbstractTaskRepository
import app.tasks2.TaskListItem
import com.melnetec.todolistbase.LauncherScreen
import com.melnetec.todolistbase.R
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import com.melnetec.todolistbase.redesign.MainCalendarActivity
import com.melnetec.todolistbase.view.premium.overview.PremiumOverviewActivity
import com.melnetec.todolistbase.widget.LauncherWidgets.place
import com.melnetec.todolistbase.widget.LauncherWidgets.rows
import com.melnetec.todolistbase.widget.LauncherWidgets.shown
import com.melnetec.todolistbase.widget.LauncherWidgets.view
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate

/**
 * The home-screen widget: a placed widget shows "Today's Tasks"; unpaid, the locked message, whose tap opens the
 * app on the premium screen. After a purchase it lists today's tasks; a tick in it completes the
 * task in the database and on the main screen; a task typed in the app shows in it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
class TaskListWidgetTest {

    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    /**
     * The !! fails the test if today has no schedule. Sorting by displayOrder makes slots[0] and
     * slots[1] the first two rows, which are the ones the widget must list in that order.
     */
    private fun today() = runBlocking { AbstractTaskRepository.getInstance(app).loadSchedule(LocalDate.now())!!.tasks.sortedBy { it.displayOrder } }

    /** Each test, and the next class, starts unpaid on an empty database. */
    @Before
    @After
    fun startAfresh() {
        TestPurchases.forgetCatalog()
        // Closed before the delete below, so no open connection keeps using the removed file.
        TaskListRoomDatabase.closeDatabase()
        app.deleteDatabase("task_list_database")
    }

    @Test
    fun widgetListsTicksAndFollowsTodaysTasks() {
        val main = LauncherScreen.launch()
        val slots = today()
        runBlocking {
            // Each item is built from an existing slot and given a description, then both are
            // written back in one updateAll.
            AbstractTaskRepository.getInstance(app).taskListItemDao.updateAll(
                listOf(TaskListItem(slots[0]).apply { description = "Pay rent" }, TaskListItem(slots[1]).apply { description = "Call Anna" }))
        }
        LauncherScreen.settle()
        // Drains every activity started so far, so the read after the tap sees only the tap's
        // intent.
        while (shadowOf(app).nextStartedActivity != null) continue

        val locked = view(place())
        val message = locked.findViewById<TextView>(R.id.emptyWidgetListView)
        assertEquals("Today's Tasks", locked.findViewById<TextView>(R.id.widgetListViewHeader).text)
        assertEquals(app.getString(R.string.task_list_widget_locked_message), message.text)
        assertEquals(listOf(View.VISIBLE, 0), listOf(message.visibility, rows(locked).size))
        message.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainCalendarActivity::class.java.name, opened.component!!.className)
        // Robolectric records started activities without running them, so the recorded intent is
        // built and set up here; that activity then starts the premium screen checked next.
        Robolectric.buildActivity(MainCalendarActivity::class.java, opened).setup()
        LauncherScreen.settle()
        assertEquals(PremiumOverviewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        TestPurchases.buyPremium()
        // Runs what the purchase posted to the main looper before the widget is placed again.
        shadowOf(Looper.getMainLooper()).idle()
        val widgetId = place()
        var widget = view(widgetId)
        assertEquals(listOf("Pay rent", "Call Anna"), shown(widget))

        // A launcher's list marks each row from the service a collection item (so its tick carries
        // its fill-in intent) and holds it; Robolectric's list does neither, so the test does.
        val list = widget.findViewById<ListView>(R.id.widgetListView)
        val row = (list.adapter.getItem(0) as RemoteViews).apply { addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD) }.apply(app, list)
        // addViewInLayout is protected, so it is reached by reflection; ListView, as an
        // AdapterView, throws on addView, and index -1 appends the row.
        ViewGroup::class.java.getDeclaredMethod("addViewInLayout", View::class.java, Int::class.java, ViewGroup.LayoutParams::class.java)
            .run { isAccessible = true; invoke(list, row, -1, row.layoutParams) }
        row.findViewById<View>(R.id.widgetTaskCheck).performClick()
        LauncherScreen.settle()
        assertEquals(true, today()[0].isComplete)
        // The outer list holds a page per day; the page lying wholly inside its width is the one
        // shown, and its own list, with the same id, holds the task rows.
        val dayRows = main.findViewById<RecyclerView>(R.id.taskListRecycler).let { days ->
            (0 until days.childCount).map { days.getChildAt(it) }.first { it.left >= 0 && it.right <= days.width }.findViewById<RecyclerView>(R.id.taskListRecycler)
        }
        assertEquals(true, dayRows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.taskCheckBox).isChecked)

        // Position 2 is the third slot, the first one left without a description.
        val slot = dayRows.findViewHolderForAdapterPosition(2)!!.itemView
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same time and point inside the title make a tap, which opens the
        // slot's editor.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) slot.findViewById<View>(R.id.taskTitleText).dispatchTouchEvent(MotionEvent.obtain(time, time, action, 5f, 5f, 0))
        val editor = slot.findViewById<EditText>(R.id.taskEditText)
        editor.requestFocus()
        editor.setText("Buy milk")
        // The text is set while the editor has focus, then focus is dropped before settle lets the
        // save finish.
        editor.clearFocus()
        LauncherScreen.settle()
        // On the app's change notice a launcher asks the widget's list again; Robolectric's
        // launcher asks when it builds the widget's view again.
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(widgetId)
        widget = view(widgetId)
        assertEquals(listOf("Pay rent", "Call Anna", "Buy milk"), shown(widget))
    }
}
