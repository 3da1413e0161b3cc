/*
 * Turns gaps between date-times into English text: counts of whole units between minute-truncated
 * times, a duration phrase of days, hours and minutes joined through StringJoinKt, and a phrase
 * for a moment relative to now. formatDuration is built on elapsedBetween, relativeToNow feeds the
 * current time into formatDuration, and formatRelative picks one of several phrasings by how many
 * days ahead the moment falls. Every read of the current time uses the system clock and default
 * zone at call time.
 */
package app.time;

import android.content.Context;
import android.text.format.DateUtils;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;

import app.ui.util.StringJoinKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public abstract class RelativeTimesKt {
    public static final long elapsedBetween(ChronoUnit $this$elapsedBetween, LocalDateTime firstDateTime, LocalDateTime secondDateTime) {
        Intrinsics.checkNotNullParameter($this$elapsedBetween, "<this>");
        Intrinsics.checkNotNullParameter(firstDateTime, "firstDateTime");
        Intrinsics.checkNotNullParameter(secondDateTime, "secondDateTime");
        // Both ends are cut to whole minutes and the second gets one extra second, e.g. 10:00:45
        // to 10:05:10 becomes 10:00:00 to 10:05:01, which is 5 minutes; a second end one minute
        // earlier gives 0, and earlier ends give negative counts.
        return firstDateTime.truncatedTo(ChronoUnit.MINUTES).until(secondDateTime.truncatedTo(ChronoUnit.MINUTES).withSecond(1), $this$elapsedBetween);
    }

    public static final String formatDuration(LocalDateTime pastDateTime, LocalDateTime futureDateTime, String defaultIfZero) {
        Intrinsics.checkNotNullParameter(pastDateTime, "pastDateTime");
        Intrinsics.checkNotNullParameter(futureDateTime, "futureDateTime");
        Intrinsics.checkNotNullParameter(defaultIfZero, "defaultIfZero");
        // Minutes are the finest unit, so seconds never show; a second time in the same or the
        // previous minute gives zero and returns defaultIfZero.
        Duration duration = Duration.ofMinutes(RelativeTimesKt.elapsedBetween(ChronoUnit.MINUTES, pastDateTime, futureDateTime));
        if (duration.isZero()) {
            return defaultIfZero;
        }
        // The total splits into whole days, then the hours left after those days, then the minutes
        // left after both, e.g. 1530 minutes gives 1 day, 1 hour and 30 minutes.
        long days = duration.toDays();
        long hours = duration.minusDays(days).toHours();
        long minutes = duration.minusDays(days).minusHours(hours).toMinutes();
        // Each unit becomes singular or plural text, or an empty string when it is zero, kept in
        // the order days, hours, minutes.
        String[] stringArray = new String[]{days == 0L ? "" : (days == 1L ? "1 day" : days + " days"), hours == 0L ? "" : (hours == 1L ? hours + " hour" : hours + " hours"), minutes == 0L ? "" : (minutes == 1L ? minutes + " minute" : minutes + " minutes")};
        Iterable iterable = kotlin.collections.CollectionsKt.listOf(stringArray);
        Collection collection = new ArrayList<>();
        for (Object part : iterable) {
            // zero-valued units are left out of the text
            if (((String)part).length() == 0) {
                continue;
            }
            collection.add(part);
        }
        // The non-empty parts, still in that order, are joined by
        // StringJoinKt.joinWithAndDefaults.
        return StringJoinKt.joinWithAndDefaults(collection, null, 1, null);
    }

    /**
     * Default-argument bridge: bit 4 of mask means defaultIfZero was left out, and it becomes "0
     * minutes".
     */
    public static String formatDuration$default(LocalDateTime pastDateTime, LocalDateTime futureDateTime, String defaultIfZero, int mask, Object handler) {
        return RelativeTimesKt.formatDuration(pastDateTime, futureDateTime, (mask & 4) != 0 ? "0 minutes" : defaultIfZero);
    }

    public static final String relativeToNow(LocalDateTime $this$relativeToNow) {
        Intrinsics.checkNotNullParameter($this$relativeToNow, "<this>");
        LocalDateTime now = LocalDateTime.now();
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        // Measures from now to the receiver; a receiver in the current or the previous minute
        // gives "0 minutes".
        return RelativeTimesKt.formatDuration(now, $this$relativeToNow, "0 minutes");
    }

    public static final String formatRelative(LocalDateTime $this$formatRelative, Context context) {
        Intrinsics.checkNotNullParameter($this$formatRelative, "<this>");
        // Any time today, even one already past, takes this branch, e.g. a moment 90 minutes ahead
        // gives the text for 1 hour and 30 minutes followed by " from now".
        if (LocalDateTimesKt.isToday($this$formatRelative)) {
            return RelativeTimesKt.relativeToNow($this$formatRelative) + " from now";
        }
        LocalTime localTime = $this$formatRelative.toLocalTime();
        // The time text uses the default locale's short time style and is shared by every later
        // branch.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);
        String timeText = localTime.format(dateTimeFormatter);
        if (LocalDateTimesKt.isTomorrow($this$formatRelative)) {
            return "tomorrow at " + timeText;
        }
        // Whole calendar days from today to the receiver's date; today and tomorrow are already
        // handled, so future dates give 2 or more, while past dates give negative values and also
        // fall into the weekday branch.
        long daysAhead = ChronoUnit.DAYS.between(LocalDate.now(), $this$formatRelative.toLocalDate());
        String dayName = $this$formatRelative.getDayOfWeek().getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault());
        // Fewer than seven days ahead reads as the weekday name, " at " and the time.
        if (daysAhead < 7L) {
            return dayName + " at " + timeText;
        }
        // A date exactly seven days ahead always has today's weekday, so this reads "next", the
        // weekday name and the time.
        if (daysAhead == 7L && $this$formatRelative.getDayOfWeek() == LocalDate.now().getDayOfWeek()) {
            return "next " + dayName + " at " + timeText;
        }
        // With a Context, Android DateUtils formats the date using the combined flags, dropping
        // the year when the moment is in the current year, and then " at " and the time are added.
        if (context != null) {
            long epochMillis = LocalDateTimesKt.toEpochMillis($this$formatRelative);
            StringBuilder stringBuilder = new StringBuilder();
            int noYearFlag = LocalDateTimesKt.isInThisYear($this$formatRelative) ? DateUtils.FORMAT_NO_YEAR : 0;
            return stringBuilder.append(DateUtils.formatDateTime(context, epochMillis, 65554 | noYearFlag)).append(" at ").append(timeText).toString();
        }
        // Without a Context, the locale's medium date and short time styles are used together in
        // one string.
        String formatted = $this$formatRelative.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    /**
     * Default-argument bridge: bit 1 of mask marks context as omitted, so it becomes null and the
     * result comes from the formatter fallback.
     */
    public static String formatRelative$default(LocalDateTime $this$formatRelative, Context context, int mask, Object handler) {
        return RelativeTimesKt.formatRelative($this$formatRelative, (mask & 1) != 0 ? null : context);
    }
}
