/*
 * A WeekDay is a day-numbering convention: the number it gives Monday, and whether days run 0 to 6
 * (wrapsWeek) or 1 to 7. mapDay picks the range and converts through a temporary convention when
 * the ranges differ, and computeShiftedDay adds the Monday difference.
 */
package app.weekday;

import com.cronutils.utils.Preconditions;
import java.util.function.Function;

import java.io.Serializable;

public class WeekDay implements Serializable {
    private final int dayOfWeek;
    private final boolean wrapsWeek;

    public WeekDay(int dayOfWeek, boolean wrapsWeek) {
        // Rejects negative Monday numbers before storing them.
        Preconditions.checkArgument(dayOfWeek >= 0, "Monday Day of Week value must be greater or equal to zero");
        this.dayOfWeek = dayOfWeek;
        this.wrapsWeek = wrapsWeek;
    }

    public static Integer shiftWeekDay(WeekDay first, WeekDay second, int lower, int upper, Integer day) {
        return computeShiftedDay(first, second, lower, upper, day);
    }

    private Function createShiftFunction(int lower, int upper, WeekDay self, WeekDay other) {
        return new DayShiftFunction(other, self, lower, upper);
    }

    private static Integer computeShiftedDay(WeekDay first, WeekDay second, int lower, int upper, Integer day) {
        int dayOfWeek = first.getDayOfWeek() - second.getDayOfWeek();
        int shifted = day;
        if (dayOfWeek == 0) {
            return day;
        }
        // With range 1 to 7, an offset of -1 turns day 1 into 0, a deficit of 1, so the result is
        // 7 + 1 - 1 = 7. An offset of +1 turns day 7 into 8, and subtracting 7 gives 1. The range
        // is wrapped once at most.
        if (dayOfWeek < 0) {
            shifted = day.intValue() + dayOfWeek;
            int deficit = lower - shifted;
            if (shifted < lower) {
                shifted = upper + 1 - deficit;
            }
        }
        if (dayOfWeek > 0) {
            shifted = day.intValue() + dayOfWeek;
            if (shifted > upper) {
                shifted -= upper - lower + 1;
            }
        }
        return shifted;
    }

    public int getDayOfWeek() {
        return this.dayOfWeek;
    }

    public boolean isWrapsWeek() {
        return this.wrapsWeek;
    }

    public int mapDay(int day, WeekDay other) {
        if (!this.wrapsWeek || !other.isWrapsWeek()) {
            if (!this.wrapsWeek && !other.isWrapsWeek()) {
                return ((Number) createShiftFunction(1, 7, this, other).apply(Integer.valueOf(day))).intValue();
            }
            if (other.isWrapsWeek()) {
                // Mixed ranges go through a 1-to-7 convention with Monday one higher, then
                // subtract one. For example, MONDAY to MONDAY_SHIFTED maps 7 to 1, then 0.
                return mapDay(day, new WeekDay(other.getDayOfWeek() + 1, false)) - 1;
            }
            // Maps into a 0-to-6 convention with Monday one lower, then % 7 + 1 returns to 1-to-7.
            // For example, MONDAY_SHIFTED to MONDAY maps 0 to 6, then 7.
            return (mapDay(day, new WeekDay(other.getDayOfWeek() - 1, true)) % 7) + 1;
        }
        return ((Number) createShiftFunction(0, 6, this, other).apply(Integer.valueOf(day))).intValue();
    }
}
