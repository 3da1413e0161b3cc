/*
 * Wraps one LocalDate as a calendar month value; equality and hashing use that date alone, so two
 * instances holding different days of the same month are not equal. The nested Factory, reached
 * through the static factory field, builds the ordered list of months spanning two dates.
 */
package com.melnetec.library.collapsingcalendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.LongIterator;
import kotlin.ranges.LongRange;

public final class CalendarMonth {
    /**
     * Stored as given; monthsBetween passes first-of-month dates, but the constructor does not
     * normalise the day.
     */
    private final LocalDate date;

    public CalendarMonth(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
    }

    public final LocalDate getDate() {
        return date;
    }

    public final long getEpochDay() {
        return date.toEpochDay();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalendarMonth)) {
            return false;
        }
        CalendarMonth otherMonth = (CalendarMonth) other;
        if (!Intrinsics.areEqual(date, otherMonth.date)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @Override
    public String toString() {
        return "CalendarMonth(date=" + date + ")";
    }

    public static final class Factory {
        private Factory() { }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /** Returns the months from minDate's month up to and including maxDate's month. */
        public final List monthsBetween(LocalDate minDate, LocalDate maxDate) {
            Intrinsics.checkNotNullParameter(minDate, "minDate");
            Intrinsics.checkNotNullParameter(maxDate, "maxDate");
            LocalDate startMonth = minDate.withDayOfMonth(1);
            LocalDate endMonth = maxDate.withDayOfMonth(1);
            // Counts whole months between the two first days. LongRange is inclusive, so both end
            // months are included: a min in January and max in March of the same year give a count
            // of 2, range 0..2, three months. A max month earlier than the min month gives a
            // negative count and an empty list.
            long monthCount = ChronoUnit.MONTHS.between(startMonth, endMonth);
            Iterable iterable = new LongRange(0L, monthCount);
            // Preallocates to the size of the range.
            ArrayList months = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                LocalDate plusMonths = startMonth.plusMonths(((LongIterator) iterator).nextLong());
                Intrinsics.checkNotNullExpressionValue(plusMonths, "plusMonths(...)");
                months.add(new CalendarMonth(plusMonths));
            }
            return months;
        }
    }

    public static final Factory factory;

    static {
        factory = new Factory(null);
    }
}
