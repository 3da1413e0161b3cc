/*
 * Checks that CollapsingCalendarLayout honours a configured first day of week and, while
 * collapsed, accepts clicks only within the selected week. The test picks a week start that puts
 * today in the last column and lays the calendar out at a fixed width. It finds today's month view
 * through the adapter, then clicks a cell in another row and the first cell of today's row,
 * recording the dates passed to the selection listener.
 */
package app.calendar.picker

import android.view.ContextThemeWrapper
import android.view.View
import com.melnetec.library.calendar.CalendarCell
import com.melnetec.library.calendar.CalendarMonthView
import com.melnetec.todolistbase.R
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CollapsingCalendarLayoutTest {

    @Test
    fun collapsedCalendarReportsOnlyDaysOfTheSelectedWeekWhichStartsOnTheSetDay() {
        val today = LocalDate.now()
        // The week starts the day after today's weekday, so today is the last day of its row.
        val startOfWeek = today.dayOfWeek.plus(1)
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Default)
        val calendar = object : CollapsingCalendarLayout(context, null, 0) {}
        calendar.calendarConfig.firstDayOfWeek = startOfWeek
        calendar.initialize()
        val picked = mutableListOf<LocalDate>()
        calendar.onDateSelectedListener = DateSelectionListener { picked += it }
        // Without a measure and layout pass the RecyclerView binds no view holders, and the lookup
        // below would find none.
        calendar.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)
        )
        calendar.layout(0, 0, 1080, calendar.measuredHeight)

        val recycler = calendar.b.toolbarCalendarRecyclerView
        val position = (recycler.adapter as CalendarMonthAdapter).indexOfMonth(today)
        val month = recycler.findViewHolderForAdapterPosition(position)!!.itemView as CalendarMonthView
        val cells = (0 until month.childCount).map { month.getChildAt(it) as CalendarCell }
        val todayCell = cells.single { it.date == today }
        assertEquals(6, todayCell.column)

        // Collapsed (as it starts), only the selected day's week can be picked.
        cells.first { it.row != todayCell.row }.performClick()
        assertEquals(emptyList<LocalDate>(), picked)

        val weekStart = cells.single { it.row == todayCell.row && it.column == 0 }
        weekStart.performClick()
        // previousOrSame(startOfWeek) is the date in column 0 of today's row, six days before
        // today by construction.
        assertEquals(listOf(today.with(TemporalAdjusters.previousOrSame(startOfWeek))), picked)
        assertTrue(weekStart.isSelected)
    }
}
