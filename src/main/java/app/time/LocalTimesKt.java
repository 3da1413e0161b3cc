/*
 * Finds the next moment a given time of day occurs, judged against the current clock.
 */
package app.time;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import kotlin.jvm.internal.Intrinsics;

public abstract class LocalTimesKt {
    public static final LocalDateTime nextDateTime(LocalTime $this$nextDateTime) {
        Intrinsics.checkNotNullParameter($this$nextDateTime, "<this>");
        // A time already past today rolls to tomorrow, while a time at or after now stays today,
        // e.g. 08:00 checked at 09:30 gives tomorrow at 08:00.
        Object object = $this$nextDateTime.compareTo(LocalTime.now()) < 0 ? LocalDate.now().plusDays(1L) : LocalDate.now();
        object = LocalDateTime.of((LocalDate)object, $this$nextDateTime);
        Intrinsics.checkNotNullExpressionValue(object, "of(...)");
        return (LocalDateTime)object;
    }
}
