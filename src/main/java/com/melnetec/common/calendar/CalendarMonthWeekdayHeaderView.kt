package com.melnetec.common.calendar

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import com.garravo.todolist135.Styleable
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle
import java.util.Locale

/**
 * A [CalendarGridView] that displays a single row of weekday headers
 * (e.g. "Mon, Tue, Wed, Thu, Fri, Sat, Sun") based on the current [startOfWeek].
 *
 * Saturday and Sunday use [weekendTextColor] when it is set.
 */
class CalendarMonthWeekdayHeaderView @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CalendarGridView(context, attributes, defStyleAttr) {

    /**
     * Only Saturday and Sunday cells get this color; when null, every header keeps the cell's
     * default text color.
     */
    var weekendTextColor: ColorStateList? = null

    init {
        loadWeekendColor()
        populateDayHeaders()
    }

    private fun loadWeekendColor() {
        // The styleable array is read at index 0 only; the TypedArray must be recycled even if
        // reading throws.
        val ta: TypedArray = context.theme.obtainStyledAttributes(attributes, Styleable.CalendarMonthWeekdayHeaderView, 0, 0)
        try {
            weekendTextColor = ta.getColorStateList(0)
        } finally {
            ta.recycle()
        }
    }

    private fun addDayHeader(dayOfWeek: DayOfWeek) {
        val cell = createCellView()
        cell.cellText.text = dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        cell.cellText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

        // Apply weekend text color if needed.
        if (weekendTextColor != null && isWeekend(dayOfWeek)) {
            cell.cellText.setTextColor(weekendTextColor)
        }
        addView(cell, createCellLayoutParams())
    }

    private fun isWeekend(dayOfWeek: DayOfWeek): Boolean {
        return dayOfWeek == DayOfWeek.SATURDAY || dayOfWeek == DayOfWeek.SUNDAY
    }

    /**
     * Clears first so repeated calls never stack a second row of headers.
     */
    private fun populateDayHeaders() {
        removeAllViews()
        getDaysOfTheWeekSorted().forEach(::addDayHeader)
    }

    private fun getDaysOfTheWeekSorted(): List<DayOfWeek> {
        // Sort by order of start of week.
        return DayOfWeek.values()
            .sortedWith(DaysOfWeekComparator())
    }

    override fun createCellLayoutParams(): LayoutParams {
        return super.createCellLayoutParams().apply {
            // Header row sits directly on the month grid, so the default bottom spacing is
            // dropped.
            bottomMargin = 0
        }
    }

    private inner class DaysOfWeekComparator : Comparator<DayOfWeek> {
        override fun compare(o1: DayOfWeek, o2: DayOfWeek): Int {
            // Normalize base against start of week - this will ensure values properly reflect the start of week.
            fun DayOfWeek.getNormalizedOrdinal(): Int {
                // Days before startOfWeek are pushed a week later, so with startOfWeek = WEDNESDAY
                // (3), Monday sorts as 8 and Tuesday as 9, after Sunday's 7.
                val base: Int = if (compareTo(startOfWeek) < 0) value + 7 else value
                return base
            }
            return compareValues(o1.getNormalizedOrdinal(), o2.getNormalizedOrdinal())
        }
    }

    override fun refresh() {
        removeAllViews()
        populateDayHeaders()
    }
}
