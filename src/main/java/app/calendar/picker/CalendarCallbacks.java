/*
 * Extends the calendar view callbacks with access to a CalendarConfig and a date setter.
 */
package app.calendar.picker;

import calendarview.CalendarViewCallbacks;

import java.time.LocalDate;

public interface CalendarCallbacks extends CalendarViewCallbacks {
    CalendarConfig getConfig();

    void setSelectedDate(LocalDate date);
}
