/*
 * Builds the list of every calendar date from a start date through an end date, with both ends
 * included.
 */
package app.time;

import java.time.LocalDate;
import java.util.stream.Collectors;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class DateRangesKt {
    public static final List datesBetween(LocalDate startDate, LocalDate endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        // datesUntil leaves out its bound, so plusDays(1) brings endDate in; when endDate is
        // before startDate the bound equals startDate and the list is empty, e.g. days 3 to 5 give
        // 3, 4, 5.
        Object object = startDate.datesUntil(endDate.isBefore(startDate) ? startDate : endDate.plusDays(1)).collect(Collectors.toList());
        Intrinsics.checkNotNullExpressionValue(object, "collect(...)");
        return (List)object;
    }
}
