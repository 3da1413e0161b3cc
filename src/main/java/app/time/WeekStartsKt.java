/*
 * Finds the first day of the week for the default locale, e.g. Sunday under Locale.US, and falls
 * back to Locale.US when no default locale is set.
 */
package app.time;

import java.time.DayOfWeek;
import java.time.temporal.WeekFields;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public abstract class WeekStartsKt {
    public static final DayOfWeek localeFirstDayOfWeek() {
        Object object = WeekFields.of(Locale.getDefault() != null ? Locale.getDefault() : Locale.US).getFirstDayOfWeek();
        Intrinsics.checkNotNullExpressionValue(object, "getFirstDayOfWeek(...)");
        return (DayOfWeek)object;
    }
}
