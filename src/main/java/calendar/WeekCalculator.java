/*
 * One shared, stateless instance. firstDateShown moves to day 1, then steps back to the week
 * start. A month starting on Wednesday, with Monday weeks, gives the Monday two days before it.
 */
package calendar;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

/**
 * Week arithmetic of the month grid.
 */
public final class WeekCalculator {
    public static final WeekCalculator calculator = new WeekCalculator();

    private WeekCalculator() {
    }

    /** The first date of a month's grid: the start of the week holding the month's first day. */
    public LocalDate firstDateShown(LocalDate month, DayOfWeek startOfWeek) {
        return month.withDayOfMonth(1).with(TemporalAdjusters.previousOrSame(startOfWeek));
    }
}
