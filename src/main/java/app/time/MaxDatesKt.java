/*
 * Returns the later of two nullable dates; a null on either side yields the other, and two nulls
 * yield null.
 */
package app.time;

import java.time.LocalDate;

public abstract class MaxDatesKt {
    public static final LocalDate maxDate(LocalDate $this$maxDate, LocalDate date) {
        return $this$maxDate != null && (date == null || $this$maxDate.compareTo(date) > 0) ? $this$maxDate : date;
    }
}
