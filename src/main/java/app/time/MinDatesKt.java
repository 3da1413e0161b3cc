/*
 * Returns the earlier of two nullable dates; a null on either side yields the other, and two nulls
 * yield null.
 */
package app.time;

import java.time.LocalDate;

public abstract class MinDatesKt {
    public static final LocalDate minDate(LocalDate $this$minDate, LocalDate date) {
        return $this$minDate != null && (date == null || $this$minDate.compareTo(date) < 0) ? $this$minDate : date;
    }
}
