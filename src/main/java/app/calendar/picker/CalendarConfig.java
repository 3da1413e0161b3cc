/*
 * Holds the mutable settings that MonthViewHolder reads when binding a month: the visible month,
 * first weekday, colours, minimum date and today. It also holds a per-day factory. Defaults come
 * from the current date and the locale's first weekday. Fields without a default stay null until
 * set.
 */
package app.calendar.picker;

import app.time.WeekStartsKt;
import java.time.DayOfWeek;
import java.time.LocalDate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarConfig {
    private LocalDate currentMonth;
    /**
     * The default factory returns null for every date.
     */
    private Function1<LocalDate, ?> dayFactory = NullDayFactory.INSTANCE;
    private LocalDate endDate;
    private DayOfWeek firstDayOfWeek = WeekStartsKt.localeFirstDayOfWeek();
    private Integer highlightColor;
    private LocalDate minDate;
    private Integer rangeColor;
    private LocalDate selectedDate;
    /**
     * Captured once when the config is created and not refreshed afterwards; a config kept across
     * midnight keeps the earlier day unless setToday is called.
     */
    private LocalDate today = LocalDate.now();

    public CalendarConfig() {
        // A single now() call feeds both fields so they agree: on the 17th of a month, minDate is
        // that 17th and currentMonth is the 1st of the same month.
        LocalDate now = LocalDate.now();
        this.minDate = now;
        this.currentMonth = now != null ? now.withDayOfMonth(1) : null;
    }

    public final LocalDate getCurrentMonth() {
        return this.currentMonth;
    }

    public final Integer getHighlightColor() {
        return this.highlightColor;
    }

    public final Integer getRangeColor() {
        return this.rangeColor;
    }

    public final Function1<LocalDate, ?> getDayFactory() {
        return this.dayFactory;
    }

    public final LocalDate getToday() {
        return this.today;
    }

    public final LocalDate getEndDate() {
        return this.endDate;
    }

    public final LocalDate getSelectedDate() {
        return this.selectedDate;
    }

    public final LocalDate getMinDate() {
        return this.minDate;
    }

    public final DayOfWeek getFirstDayOfWeek() {
        return this.firstDayOfWeek;
    }

    public final void setCurrentMonth(LocalDate localDate) {
        // Any day is normalised to day 1, so equality checks against month start dates, as in
        // MonthViewHolder, match for any day passed in; null clears the value.
        this.currentMonth = localDate != null ? localDate.withDayOfMonth(1) : null;
    }

    public final void setHighlightColor(Integer num) {
        this.highlightColor = num;
    }

    public final void setRangeColor(Integer num) {
        this.rangeColor = num;
    }

    public final void setDayFactory(Function1<LocalDate, ?> function1) {
        // Null is rejected with a Kotlin null-check exception; pass NullDayFactory.INSTANCE to go
        // back to a factory that yields nothing.
        Intrinsics.checkNotNullParameter(function1, "<set-?>");
        this.dayFactory = function1;
    }

    public final void setToday(LocalDate localDate) {
        this.today = localDate;
    }

    public final void setMinDate(LocalDate localDate) {
        this.minDate = localDate;
    }

    public final void setFirstDayOfWeek(DayOfWeek dayOfWeek) {
        // Null is rejected here with a Kotlin null-check exception.
        Intrinsics.checkNotNullParameter(dayOfWeek, "<set-?>");
        this.firstDayOfWeek = dayOfWeek;
    }
}
