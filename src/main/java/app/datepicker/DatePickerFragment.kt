/*
 * DatePickerDialog counts months from 0 to 11 and LocalDate from 1 to 12. The month is therefore
 * lowered by one going in and raised by one coming out, so March opens as month 2.
 */
package app.datepicker

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import java.time.LocalDate
import java.time.ZoneId

/**
 * The date picker of the task list screens and the copy/move dialog: opens on [selectedDate],
 * allows no date before [minDate], and hands the picked day to [listener] as a LocalDate.
 */
class DatePickerFragment(
    context: Context,
    listener: OnDatePickedListener,
    minDate: LocalDate,
    selectedDate: LocalDate,
) : DatePickerDialog(
    context,
    { view, year, month, dayOfMonth -> listener.onDatePicked(view, LocalDate.of(year, month + 1, dayOfMonth)) },
    selectedDate.year,
    selectedDate.monthValue - 1,
    selectedDate.dayOfMonth,
) {
    fun interface OnDatePickedListener {
        fun onDatePicked(view: DatePicker, date: LocalDate)
    }

    init {
        // The limit is local midnight of minDate, in epoch milliseconds, so minDate itself can
        // still be picked.
        datePicker.minDate = minDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }
}
