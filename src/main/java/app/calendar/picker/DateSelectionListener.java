package app.calendar.picker;

import j$.time.LocalDate;

/**
 * Receives the date the user picked.
 */
public interface DateSelectionListener {
    void onDateSelected(LocalDate date);
}
