package com.melnetec.todolistbase

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/**
 * Issue 5: the app opens on the calendar screen with today's nine empty slots (BIG, MEDIUM and
 * LITTLE hints); tapping another day in the calendar shows that day's list. The screen is tall
 * enough for all nine rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
class StartScreenTest {

    private fun shownPage(list: RecyclerView): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.left >= 0 && it.right <= list.width }

    private fun slotHints(list: RecyclerView): Map<String, Int> =
        LauncherScreen.shownText(shownPage(list)).filter { it.startsWith("[") }.groupingBy { it }.eachCount()

    private fun cellsShowing(view: View, text: String, into: MutableList<View> = mutableListOf()): List<View> {
        if (!view.isShown || view.alpha < 1f) return into
        if (view.javaClass.simpleName == "CalendarCell" && LauncherScreen.shownText(view).contains(text)) into += view
        else if (view is ViewGroup) for (i in 0 until view.childCount) cellsShowing(view.getChildAt(i), text, into)
        return into
    }

    @Test
    fun launchShowsTodaysSlotsAndAnotherDayFromTheCalendar() {
        val activity = LauncherScreen.launch()
        val context = activity
        val expected = mapOf(
            "[${context.getString(R.string.bigTaskHint)}]" to 1,
            "[${context.getString(R.string.mediumTaskHint)}]" to 3,
            "[${context.getString(R.string.littleTaskHint)}]" to 5,
        )
        val list = activity.findViewById<RecyclerView>(R.id.taskListRecycler)
        val currentDate = activity.javaClass.getMethod("getCurrentDate")
        assertEquals(LocalDate.now(), currentDate.invoke(activity))
        assertEquals(expected, slotHints(list))
        // The month title sits above the list.
        assertEquals(true, activity.findViewById<TextView>(R.id.calendarTitle).text.isNotEmpty())

        val today = LocalDate.now()
        val other = if (today.plusDays(1).month == today.month) today.plusDays(1) else today.minusDays(1)
        cellsShowing(activity.findViewById(R.id.monthRecycler), other.dayOfMonth.toString()).first().performClick()
        LauncherScreen.settle()

        assertEquals(other, currentDate.invoke(activity))
        assertEquals(expected, slotHints(list))
    }
}
