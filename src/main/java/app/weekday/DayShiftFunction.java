/*
 * Captures two WeekDay values and a range, then applies WeekDay.shiftWeekDay to each Integer day;
 * the third constructor argument is the range's lower end and the fourth its upper end.
 */
package app.weekday;

import java.util.function.Function;

public final class DayShiftFunction implements Function {
    public final WeekDay dayFrom;
    public final WeekDay dayTo;
    public final int wrapAt;
    public final int lowerBound;

    public DayShiftFunction(WeekDay dayFrom, WeekDay dayTo, int wrapAt, int lowerBound) {
        this.dayFrom = dayFrom;
        this.dayTo = dayTo;
        this.wrapAt = wrapAt;
        this.lowerBound = lowerBound;
    }

    @Override
    public final Object apply(Object day) {
        return WeekDay.shiftWeekDay(this.dayFrom, this.dayTo, this.wrapAt, this.lowerBound, (Integer) day);
    }
}
