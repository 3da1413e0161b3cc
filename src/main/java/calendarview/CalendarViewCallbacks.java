/*
 * Host contract of a month view, keyed by java.time.LocalDate. The week row is a boxed Integer, so
 * it can arrive as null.
 */
package calendarview;

import java.time.LocalDate;

/**
 * What a month view asks of its host: the markers of a day, whether a day may be selected, and
 * the day the user picked (with the row of its week in the month grid).
 */
public interface CalendarViewCallbacks {
    int[] getDayMarkers(LocalDate date);

    boolean canSelectDay(LocalDate date, Integer row);

    void onDateSelected(LocalDate date, Integer row);
}
