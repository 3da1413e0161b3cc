/*
 * Pairs a LocalDate with a display label and supplies the fixed list of relative day choices:
 * yesterday, today, tomorrow and a Someday entry pinned to LocalDate.MAX. The Companion singleton
 * holds the shared constants and a cached list that getItems rebuilds once the day changes, and
 * the static methods on DateTitle forward to it for Kotlin callers. Labels default to short
 * weekday, month and day text, while getDisplayTitle switches to a longer format for dates that
 * DateChecks does not report as relative.
 */
package com.melnetec.todolistbase;

import app.time.LocalDatesKt;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.dates.DateChecks;

public final class DateTitle {
    public static final Companion Companion = new Companion();

    private static final LocalDate maxDate;
    private static final LocalDate dayBeforeMax;
    private static final DateTimeFormatter fullDateFormatter;
    private static final DateTimeFormatter shortDateFormatter;
    /**
     * Shared by every caller of getItems; it starts empty so that the first call builds it.
     */
    private static volatile List<DateTitle> cachedList;

    private final LocalDate date;
    private final String title;

    static {
        maxDate = LocalDate.MAX;
        dayBeforeMax = LocalDatesKt.previousDay(maxDate);
        // Full weekday name with a standalone abbreviated month, used by getDisplayTitle; the
        // short pattern below supplies the one-argument constructor's default title.
        fullDateFormatter = DateTimeFormatter.ofPattern("eeee, LLL d");
        shortDateFormatter = DateTimeFormatter.ofPattern("E, MMM d");
        cachedList = Collections.emptyList();
    }

    public DateTitle(LocalDate date) {
        this(date, date.format(shortDateFormatter));
    }

    public DateTitle(LocalDate date, String title) {
        this.date = date;
        this.title = title;
    }

    /**
     * The current day: the calendar's view model loads its tasks when today is selected, and "back
     * to today" goes there.
     */
    public static LocalDate today() {
        return LocalDate.now();
    }

    /** Companion.getMaxDate(), the Someday date, for Kotlin callers. */
    public static LocalDate getMaxDate() {
        return maxDate;
    }

    /** Companion.getItems() for Kotlin callers, which resolve DateTitle.Companion to the class. */
    public static List<DateTitle> relativeItems() {
        return Companion.getItems();
    }

    public final LocalDate getDate() {
        return date;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDisplayTitle() {
        return !DateChecks.isRelativeDay(date) ? date.format(fullDateFormatter) : title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DateTitle)) {
            return false;
        }
        DateTitle otherTitle = (DateTitle) other;
        if (!Objects.equals(date, otherTitle.date)) {
            return false;
        }
        if (!Objects.equals(title, otherTitle.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Needs a non-null date and title, and combines them as date times 31 plus title, over the
        // same two fields that equals compares.
        return date.hashCode() * 31 + title.hashCode();
    }

    @Override
    public String toString() {
        return "DateTitle(date=" + date + ", title=" + title + ")";
    }

    public static final class Companion {
        private Companion() {}

        public final LocalDate getMaxDate() {
            return maxDate;
        }

        public final LocalDate getSomedayDate() {
            return maxDate;
        }

        public final LocalDate getDayBeforeMax() {
            return dayBeforeMax;
        }

        // Rebuilds the cached list when it is empty or no longer centred on today.
        public final List<DateTitle> getItems() {
            synchronized (this) {
                LocalDate date = LocalDate.now();

                // Index 1 always holds the Today entry from buildItems, so a list built on an
                // earlier day fails the date check and is replaced; a list built yesterday holds
                // yesterday's date there.
                if ((cachedList.isEmpty() || !Objects.equals(cachedList.get(1).getDate(), date)) || cachedList.isEmpty()) {
                    cachedList = buildItems(date);
                }

                return cachedList;
            }
        }

        private List<DateTitle> buildItems(LocalDate date) {
            // The order matters because getItems reads index 1 as today; Arrays.asList gives a
            // fixed-size list, so callers cannot add or remove entries.
            return Arrays.asList(
                    new DateTitle(LocalDatesKt.previousDay(date), "Yesterday"),
                    new DateTitle(date, "Today"),
                    new DateTitle(LocalDatesKt.nextDay(date), "Tomorrow"),
                    new DateTitle(getMaxDate(), "Someday")
            );
        }
    }
}
