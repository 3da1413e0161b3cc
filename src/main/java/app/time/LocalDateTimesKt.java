/*
 * Extension helpers on LocalDateTime that convert to epoch milliseconds in the system default time
 * zone and check whether the date falls in the current year, today or tomorrow. The three checks
 * drop the time of day and hand the date to the matching LocalDatesKt method, which compares it
 * against the clock at call time.
 */
package app.time;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

import kotlin.jvm.internal.Intrinsics;

public abstract class LocalDateTimesKt {
    public static final long toEpochMillis(LocalDateTime $this$toEpochMillis) {
        Intrinsics.checkNotNullParameter($this$toEpochMillis, "<this>");
        // The result depends on the device's default zone; when a daylight-saving gap skips the
        // local time, atZone moves it forward, so the millis may not match the wall-clock value.
        return $this$toEpochMillis.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    public static final boolean isInThisYear(LocalDateTime $this$isInThisYear) {
        Intrinsics.checkNotNullParameter($this$isInThisYear, "<this>");
        Object object = $this$isInThisYear.toLocalDate();
        Intrinsics.checkNotNullExpressionValue(object, "toLocalDate(...)");
        // Only the year is compared, so any moment in the current year counts.
        return LocalDatesKt.isThisYear((LocalDate)object);
    }

    public static final boolean isToday(LocalDateTime $this$isToday) {
        Intrinsics.checkNotNullParameter($this$isToday, "<this>");
        Object object = $this$isToday.toLocalDate();
        Intrinsics.checkNotNullExpressionValue(object, "toLocalDate(...)");
        return LocalDatesKt.isToday((LocalDate)object);
    }

    public static final boolean isTomorrow(LocalDateTime $this$isTomorrow) {
        Intrinsics.checkNotNullParameter($this$isTomorrow, "<this>");
        Object object = $this$isTomorrow.toLocalDate();
        Intrinsics.checkNotNullExpressionValue(object, "toLocalDate(...)");
        return LocalDatesKt.isTomorrow((LocalDate)object);
    }
}
