/*
 * Extension helpers on LocalDate for epoch millis at the start of the day, month-end and next or
 * previous day arithmetic, and checks against the current date. Each check reads LocalDate.now()
 * on every call in the system default zone, so its result changes once the clock passes midnight.
 * startOfDayMillis goes through LocalDateTimesKt.toEpochMillis, which applies that same zone.
 */
package app.time;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.TemporalAdjusters;

import kotlin.jvm.internal.Intrinsics;

public abstract class LocalDatesKt {
    public static final long startOfDayMillis(LocalDate $this$startOfDayMillis) {
        Intrinsics.checkNotNullParameter($this$startOfDayMillis, "<this>");
        Object object = LocalDateTime.of($this$startOfDayMillis, LocalTime.MIDNIGHT);
        Intrinsics.checkNotNullExpressionValue(object, "of(...)");
        // Midnight is converted in the default zone; where a daylight-saving gap skips midnight,
        // the instant is the first valid time after it.
        return LocalDateTimesKt.toEpochMillis((LocalDateTime)object);
    }

    public static final LocalDate lastDayOfMonth(LocalDate $this$lastDayOfMonth) {
        Intrinsics.checkNotNullParameter($this$lastDayOfMonth, "<this>");
        // The adjuster handles leap years: February gives day 29 in a leap year and 28 otherwise.
        Object object = $this$lastDayOfMonth.with(TemporalAdjusters.lastDayOfMonth());
        return (LocalDate)object;
    }

    public static final LocalDate nextDay(LocalDate $this$nextDay) {
        Intrinsics.checkNotNullParameter($this$nextDay, "<this>");
        Object object = $this$nextDay.plusDays(1L);
        return (LocalDate)object;
    }

    public static final LocalDate previousDay(LocalDate $this$previousDay) {
        Intrinsics.checkNotNullParameter($this$previousDay, "<this>");
        Object object = $this$previousDay.minusDays(1L);
        return (LocalDate)object;
    }

    public static final boolean isLastDayOfMonth(LocalDate $this$isLastDayOfMonth) {
        Intrinsics.checkNotNullParameter($this$isLastDayOfMonth, "<this>");
        // Comparing only day-of-month numbers is enough because both dates share the month, e.g.
        // day 30 is true in a 30-day month and false in a 31-day month.
        return $this$isLastDayOfMonth.getDayOfMonth() == LocalDatesKt.lastDayOfMonth($this$isLastDayOfMonth).getDayOfMonth();
    }

    public static final boolean isThisYear(LocalDate $this$isThisYear) {
        Intrinsics.checkNotNullParameter($this$isThisYear, "<this>");
        // Only the year field counts, so any day of the current year matches.
        return $this$isThisYear.getYear() == LocalDate.now().getYear();
    }

    public static final boolean isToday(LocalDate $this$isToday) {
        Intrinsics.checkNotNullParameter($this$isToday, "<this>");
        // Exact equality with the current date, which is read fresh on each call.
        return Intrinsics.areEqual($this$isToday, LocalDate.now());
    }

    public static final boolean isTomorrow(LocalDate $this$isTomorrow) {
        Intrinsics.checkNotNullParameter($this$isTomorrow, "<this>");
        // Tomorrow is today plus one whole day, so month and year rollovers are covered.
        return Intrinsics.areEqual($this$isTomorrow, LocalDate.now().plusDays(1L));
    }

    public static final boolean isYesterday(LocalDate $this$isYesterday) {
        Intrinsics.checkNotNullParameter($this$isYesterday, "<this>");
        // Yesterday is today minus one whole day, so month and year boundaries are covered.
        return Intrinsics.areEqual($this$isYesterday, LocalDate.now().minusDays(1L));
    }
}
