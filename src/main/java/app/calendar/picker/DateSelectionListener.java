package app.calendar.picker;

import java.time.LocalDate;

/**
 * Receives the date the user picked.
 */
public interface DateSelectionListener {
    void onDateSelected(LocalDate date);
}
