/*
 * Grid geometry for the library's month view. A row's height is the view's height split evenly, so
 * 600 px over 6 rows gives 100, and the result is 0 when there are no rows, which avoids dividing
 * by zero.
 */
package app.calendar.util

import calendar.WeekCalculator
import com.melnetec.library.calendar.CalendarMonthView
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** Height of one week row of the month grid (0 before layout). */
val CalendarMonthView.cellHeight: Float
    get() = if (rowCount > 0) height.toFloat() / rowCount else 0F

/**
 * Example for weeksBetween: if the grid's first shown date is 3 days before the 1st, the 10th is
 * 12 days in, and 12 / 7 = 1, so it falls in row 2.
 */
object CalendarUtils {
    /**
     * Row of [date] in the month grid of [month] whose weeks start on [firstDayOfWeek], counted from
     * 1 as the grid's cells count their rows: the whole weeks from the grid's first date to [date], plus one.
     */
    fun weeksBetween(month: LocalDate, firstDayOfWeek: DayOfWeek, date: LocalDate): Int =
        (ChronoUnit.DAYS.between(WeekCalculator.calculator.firstDateShown(month, firstDayOfWeek), date) / 7).toInt() + 1
}
