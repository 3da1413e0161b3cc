/*
 * Pages horizontally through calendar months one at a time, using CalendarMonthAdapter and a
 * PagerSnapHelper whose listener reports page events back to this class. The config's current
 * month decides which page should be shown: applyDate and onPageSelected update it through
 * setSelectedDate, which also reloads the list when that month is the first or last loaded.
 * scrollToDate loads a fresh two-year window around a date that is missing or on an edge,
 * otherwise scrolls straight to it. Config and callbacks come from the external CalendarCallbacks
 * when set, else from a local default config.
 */
package com.melnetec.library.collapsingcalendar;

import app.calendar.picker.ApplyDateFlagRunnable;
import app.calendar.picker.ApplyDateRunnable;
import app.calendar.picker.CalendarCallbacks;
import app.calendar.picker.CalendarConfig;
import app.calendar.picker.CalendarMonthAdapter;
import app.calendar.picker.MonthViewHolder;
import app.calendar.picker.ScrollToDateRunnable;
import app.time.MaxDatesKt;
import app.time.MinDatesKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.time.LocalDate;

import java.util.List;

import snap.SnapPageChangeCallback;
import snap.SnapPageChangeListener;

/**
 * Horizontally paging RecyclerView of calendar months that loads more months
 * when the first or last loaded month is reached.
 */
public final class CalendarMonthRecyclerView extends RecyclerView implements SnapPageChangeCallback, CalendarCallbacks {
    /**
     * Used only when no callbacks are set or they return no config.
     */
    private final CalendarConfig defaultConfig;
    private CalendarMonthAdapter monthAdapter;
    private CalendarCallbacks callbacks;
    /**
     * True while a programmatic scroll toward the current month is outstanding; onPageScrollIdle
     * retries it while set, and onPageSelected clears it.
     */
    private boolean scrollPending;
    /**
     * Adapter index of the month last applied or selected; -1 until the first one.
     */
    private int currentPosition;
    private boolean scrollEnabled;

    public CalendarMonthRecyclerView(Context context, AttributeSet attrs) {
        // Mask 4 makes the defStyle 0 default apply.
        this(context, attrs, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public CalendarMonthRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        defaultConfig = new CalendarConfig();
        currentPosition = -1;
        scrollEnabled = true;
        Intrinsics.checkNotNullParameter(context, "context");
        monthAdapter =  new CalendarMonthAdapter(context, this);
        setHasFixedSize(true);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                // Horizontal scrolling is allowed while a programmatic scroll is pending or when
                // scrolling is enabled.
                return (scrollPending || getScrollEnabled()) && super.canScrollHorizontally();
            }
        });
        setAdapter(monthAdapter);
        SnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(this);
        // Page events from the snap listener arrive in this class's own onPageSelected,
        // onPageScrollStarted and onPageScrollIdle.
        addOnScrollListener(new SnapPageChangeListener(helper, this));
    }

    /** Kotlin default-arguments constructor; bits 2 and 4 of the mask select the defaults. */
    public CalendarMonthRecyclerView(Context context, AttributeSet attrs, int defStyle, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyle);
    }

    @Override
    public void onDateSelected(LocalDate day, Integer row) {
        // The tapped day, possibly null, is stored as the config's min date before it is applied.
        getCalendarConfig().setMinDate(day);
        if (day != null) {
            LocalDate month = day.withDayOfMonth(1);
            if (!Intrinsics.areEqual(month, getCalendarConfig().getCurrentMonth())) {
                // The row is dropped when the day lies outside the month currently shown.
                row = null;
            }
        }
        // Applies with applyAnyway true, so the month is refreshed and callbacks are told, with
        // smooth scrolling where allowed.
        applyDate(day, true, true, row);
    }

    public final void scrollToSelectedOrToday() {
        // The second argument of scrollToDate reports the date: not on the first load, which only
        // shows the month, so the selected date (minDate) stays as it is.
        boolean applyAnyway = monthAdapter.getItemCount() != 0;
        // Falls back from the current month to the min date, then to today.
        LocalDate targetDate = getCalendarConfig().getCurrentMonth();
        if (targetDate == null) {
            targetDate = getCalendarConfig().getMinDate();
            if (targetDate == null) {
                targetDate = LocalDate.now();
            }
        }
        scrollToDate(targetDate, applyAnyway, false);
    }

    public static void applyLoadedDate(final CalendarMonthRecyclerView cal, final LocalDate date, final boolean applyAnyway) {
        onMonthsLoaded(cal, date, applyAnyway);
    }

    public static final void scrollToFirstMonth(final CalendarMonthRecyclerView cal, final LocalDate currentFirstDate) {
        updateFirstDate(cal, currentFirstDate);
    }

    public static final void scrollToLastMonth(final CalendarMonthRecyclerView cal, final LocalDate currentLastDate) {
        updateLastDate(cal, currentLastDate);
    }

    private final void loadMonthsAround(int centralPosition) {
        LocalDate selectedDate = getCalendarConfig().getSelectedDate();
        // The start of the list is extended only when no selected date bounds it and the shown
        // month is the first loaded; the end only when no end date bounds it and the month is the
        // last loaded.
        boolean prePadding = selectedDate == null && centralPosition == monthAdapter.firstIndex();
        boolean appendPadding = getCalendarConfig().getEndDate() == null && centralPosition == monthAdapter.lastIndex();
        if (!monthAdapter.getCurrentList().isEmpty()) {
            if (prePadding) {
                LocalDate currentFirstDate = ((CalendarMonth) CollectionsKt.first((List) monthAdapter.getCurrentList())).getDate();
                // Builds a window of one year either side of the boundary month, clipped so it
                // starts no earlier than the selected date and ends no later than the end date.
                LocalDate minDate = MaxDatesKt.maxDate(currentFirstDate.minusYears(1L), getCalendarConfig().getSelectedDate());
                Intrinsics.checkNotNull(minDate);
                LocalDate maxDate = MinDatesKt.minDate(currentFirstDate.plusYears(1L), getCalendarConfig().getEndDate());
                Intrinsics.checkNotNull(maxDate);
                List months = CalendarMonth.factory.monthsBetween(minDate, maxDate);
                monthAdapter.submitList(months, new ScrollToDateRunnable(this, currentFirstDate));
            } else if (appendPadding) {
                LocalDate currentLastDate = ((CalendarMonth) CollectionsKt.last((List) monthAdapter.getCurrentList())).getDate();
                LocalDate minDate = MaxDatesKt.maxDate(currentLastDate.minusYears(1L), getCalendarConfig().getSelectedDate());
                Intrinsics.checkNotNull(minDate);
                LocalDate maxDate = MinDatesKt.minDate(currentLastDate.plusYears(1L), getCalendarConfig().getEndDate());
                Intrinsics.checkNotNull(maxDate);
                List months = CalendarMonth.factory.monthsBetween(minDate, maxDate);
                monthAdapter.submitList(months, new ApplyDateRunnable(this, currentLastDate));
            }
        }
    }

    /**
     * Re-reads currentPosition as the month's index in the reloaded list, since indices shift when
     * earlier months are added.
     */
    private static final void updateFirstDate(final CalendarMonthRecyclerView cal, final LocalDate currentFirstDate) {
        Intrinsics.checkNotNullParameter(cal, "this$0");
        Intrinsics.checkNotNullParameter(currentFirstDate, "$currentFirstDate");
        cal.currentPosition = cal.monthAdapter.indexOfMonth(currentFirstDate);
    }

    private static final void updateLastDate(final CalendarMonthRecyclerView cal, final LocalDate currentLastDate) {
        Intrinsics.checkNotNullParameter(cal, "this$0");
        Intrinsics.checkNotNullParameter(currentLastDate, "$currentLastDate");
        cal.currentPosition = cal.monthAdapter.indexOfMonth(currentLastDate);
    }

    private static final void onMonthsLoaded(final CalendarMonthRecyclerView cal, final LocalDate date, final boolean applyAnyway) {
        Intrinsics.checkNotNullParameter(cal, "this$0");
        Intrinsics.checkNotNullParameter(date, "$date");
        // Applies without smooth scrolling and without a row; the refresh and callback happen only
        // when applyAnyway is set.
        cal.applyDate(date, applyAnyway, false, null);
    }

    private final MonthViewHolder getMonthHolder(int position) {
        RecyclerView.ViewHolder vh = findViewHolderForAdapterPosition(position);
        // Null when that page has no laid-out holder or the position is not a MonthViewHolder.
        return vh instanceof MonthViewHolder ? (MonthViewHolder) vh : null;
    }

    private final void scrollToCurrent() {
        // Set even when the current month is not in the list, so the next idle page event retries
        // the scroll.
        scrollPending = true;
        if (getCurrentAdapterPosition() != -1) {
            smoothScrollToPosition(getCurrentAdapterPosition());
        }
    }

    private final void scrollIfNeeded(int position) {
        // A scroll starting from any page other than the current month is steered back to the
        // current month.
        if (getCurrentAdapterPosition() != position) {
            scrollToCurrent();
        }
    }

    private final CalendarConfig getCalendarConfig() {
        return getConfig();
    }

    public final CalendarCallbacks getCallbacks() {
        return callbacks;
    }

    public final void setCallbacks(CalendarCallbacks calendarCallbacks) {
        callbacks = calendarCallbacks;
    }

    @Override
    public CalendarConfig getConfig() {
        CalendarCallbacks callbacks2 = callbacks;
        CalendarConfig config = callbacks2 != null ? callbacks2.getConfig() : null;
        // The callbacks' config wins; otherwise the default one is used.
        return config == null ? defaultConfig : config;
    }

    private final int getCurrentAdapterPosition() {
        return monthAdapter.indexOfMonth(getCalendarConfig().getCurrentMonth());
    }

    private final List getMonthsAround(LocalDate date) {
        LocalDate minDate = getCalendarConfig().getSelectedDate();
        // The date must lie within the selected date and end date, an absent bound counting as
        // open; outside them an empty list is returned and loadMonths does nothing.
        boolean startDateValid = minDate == null || minDate.compareTo(date) <= 0;
        LocalDate maxDate = getCalendarConfig().getEndDate();
        boolean endDateValid = maxDate == null || date.compareTo(maxDate) <= 0;
        List months;
        if (startDateValid && endDateValid) {
            // Example: a date in mid-June gives the first of June a year earlier through the first
            // of June a year later, 25 months, then narrowed by the bounds.
            LocalDate fromDate = MaxDatesKt.maxDate(date.withDayOfMonth(1).minusYears(1L), minDate);
            Intrinsics.checkNotNull(fromDate);
            LocalDate toDate = MinDatesKt.minDate(date.withDayOfMonth(1).plusYears(1L), maxDate);
            Intrinsics.checkNotNull(toDate);
            months = CalendarMonth.factory.monthsBetween(fromDate, toDate);
        } else {
            months = CollectionsKt.emptyList();
        }
        return months;
    }

    private final void loadMonths(LocalDate date, boolean applyAnyway) {
        List months = getMonthsAround(date);
        if (!months.isEmpty()) {
            // The runnable is handed to submitList with the date and flag, to apply the date after
            // the list is replaced.
            monthAdapter.submitList(months, new ApplyDateFlagRunnable(this, date, applyAnyway));
        }
    }

    private final void notifyMonthChanged(int adapterPosition) {
        int start = Math.max(0, adapterPosition - 1);
        // Refreshes the month and its neighbours: index 0 refreshes 0 and 1, the last index
        // refreshes it and the one before, and index 5 refreshes 4, 5 and 6.
        int i = adapterPosition == 0 ? 2 : adapterPosition == monthAdapter.lastIndex() ? 2 : 3;
        monthAdapter.notifyItemRangeChanged(start, i);
    }

    private final void applyDate(LocalDate date, boolean applyAnyway, boolean smoothScroll, Integer row) {
        if (date == null) {
            return;
        }
        // Dates in months not loaded are ignored here; scrollToDate loads them first.
        int index = monthAdapter.indexOfMonth(date);
        if (index == -1) {
            return;
        }
        LocalDate firstOfMonth = date.withDayOfMonth(1);
        // Example: currentPosition 3 and a date whose month sits at index 5 make differentMonth
        // true, so the current month is updated and scrollPending stays set until onPageSelected.
        boolean differentMonth = index != currentPosition;
        boolean currentMonthChanged = !Intrinsics.areEqual(firstOfMonth, getCalendarConfig().getCurrentMonth());
        if (differentMonth || currentMonthChanged) {
            setSelectedDate(firstOfMonth);
            scrollPending = differentMonth;
            // Animates only when asked and user scrolling is on; otherwise jumps.
            if (smoothScroll && scrollEnabled) {
                smoothScrollToPosition(index);
            } else {
                scrollToPosition(index);
            }
        }
        if (applyAnyway) {
            notifyMonthChanged(index);
            CalendarCallbacks calendarCallbacks = callbacks;
            if (calendarCallbacks != null) {
                calendarCallbacks.onDateSelected(date, row);
            }
        }
        // Updated last so the comparisons above still see the previous page.
        currentPosition = index;
    }

    public final void clearSelection() {
        // Clears the stored date and the highlight in the current month's holder, if it is laid
        // out.
        getCalendarConfig().setMinDate(null);
        MonthViewHolder holder = getMonthHolder(getCurrentAdapterPosition());
        if (holder != null) {
            holder.selectDate(null);
        }
    }

    public final boolean getScrollEnabled() {
        return scrollEnabled;
    }

    public final void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public void onPageSelected(int position) {
        CalendarMonth month = monthAdapter.getMonthAt(position);
        if (month == null) {
            return;
        }
        setSelectedDate(month.getDate());
        // Disables the previous page's holder and enables the new one; holders not laid out are
        // null and skipped.
        MonthViewHolder currentHolder = getMonthHolder(currentPosition);
        if (currentHolder != null) {
            currentHolder.setEnabled(false);
        }
        MonthViewHolder holder = getMonthHolder(position);
        if (holder != null) {
            holder.setEnabled(true);
        }
        currentPosition = position;
        // Reaching a page ends any pending programmatic scroll.
        scrollPending = false;
    }

    @Override
    public void onPageScrollStarted(int position) {
        scrollIfNeeded(position);
    }

    @Override
    public void onPageScrollIdle(int position) {
        // A scroll that stopped short of the current month is retried.
        if (scrollPending) {
            scrollToCurrent();
        }
    }

    @Override
    public int[] getDayMarkers(LocalDate date) {
        CalendarCallbacks calendarCallbacks = callbacks;
        if (calendarCallbacks != null) {
            return calendarCallbacks.getDayMarkers(date);
        }
        return null;
    }

    @Override
    public boolean canSelectDay(LocalDate date, Integer row) {
        // Days cannot be selected mid-scroll.
        return getScrollState() == SCROLL_STATE_IDLE && (callbacks == null || callbacks.canSelectDay(date, row));
    }

    @Override
    public void setSelectedDate(LocalDate date) {
        // Stores the date as the config's current month, extends the loaded list if that month
        // sits on an edge, then passes the stored value on to the callbacks.
        getCalendarConfig().setCurrentMonth(date);
        loadMonthsAround(getCurrentAdapterPosition());
        CalendarCallbacks callbacks2 = callbacks;
        if (callbacks2 != null) {
            callbacks2.setSelectedDate(getCalendarConfig().getCurrentMonth());
        }
    }

    public final void scrollToDate(LocalDate date, boolean applyAnyway, boolean smoothScroll) {
        if (date == null) {
            return;
        }
        int index = monthAdapter.indexOfMonth(date);
        boolean monthFound = index != -1;
        // A month on either edge is reloaded like a missing one, so a new window is built around
        // it and the date is applied after the list is submitted.
        boolean monthOnBoundary = index == 0 || index == monthAdapter.lastIndex();
        if (!monthFound || monthOnBoundary) {
            loadMonths(date, applyAnyway);
            return;
        }
        // Smooth scroll only for the current month or a direct neighbour.
        boolean monthIsAdjacent = Math.abs(currentPosition - index) <= 1;
        // Example: currentPosition 4 and target 6 are two apart, so it jumps even when
        // smoothScroll was requested.
        applyDate(date, applyAnyway, smoothScroll && monthIsAdjacent, null);
    }
}
