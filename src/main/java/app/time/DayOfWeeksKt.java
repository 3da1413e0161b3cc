/*
 * Maps a day of the week to a 1-based index that starts with Sunday.
 */
package app.time;

import java.time.DayOfWeek;

import kotlin.jvm.internal.Intrinsics;

public abstract class DayOfWeeksKt {
    public static final int sundayBasedIndex(DayOfWeek $this$sundayBasedIndex) {
        Intrinsics.checkNotNullParameter($this$sundayBasedIndex, "<this>");
        switch ($this$sundayBasedIndex) {
            case SUNDAY: {
                return 1;
            }
        }
        // getValue runs from Monday as 1 to Saturday as 6 here, so Monday gives 2 and Saturday 7;
        // Sunday, value 7, is handled above.
        return $this$sundayBasedIndex.getValue() + 1;
    }
}
