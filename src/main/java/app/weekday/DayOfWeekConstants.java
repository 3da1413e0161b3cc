/*
 * Holds predefined WeekDay conventions and a helper that maps a day number from one convention to
 * another.
 */
package app.weekday;

public abstract class DayOfWeekConstants {
    public static final WeekDay TUESDAY = new WeekDay(2, false);
    public static final WeekDay MONDAY = new WeekDay(1, false);
    public static final WeekDay MONDAY_SHIFTED = new WeekDay(1, true);

    public static int convertDay(WeekDay from, WeekDay to, int day) {
        return from.mapDay(day, to);
    }
}
