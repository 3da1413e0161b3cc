/*
 * Month grid of 42 CalendarCell children in 7 columns and 6 rows. The cells show consecutive days
 * that start from a first date, which WeekCalculator computes from the month and the week start
 * and which is cached until either of them changes. updateState is the main entry point: it
 * compares each incoming value with the stored one, then either rebinds every cell or refreshes
 * only the markers and today flag, and then restores the selection. Clicks select a cell when the
 * callbacks allow it or when there are none, and report the date and row through
 * CalendarCallbacks. Selection is tracked both as a cell and as its date.
 */
package com.melnetec.library.calendar;

import app.res3.AttrIds;

import app.calendar.picker.CalendarCallbacks;
import calendar.ViewMeasures;
import calendar.WeekCalculator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;

import app.ui.util.DensityKt;
import app.ui.util.ViewGroupKt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import java.util.Iterator;

public final class CalendarMonthView extends GridLayout implements View.OnClickListener {

    private ColorStateList dayTextColors;
    private Integer dayTextResId;
    private CalendarCallbacks callbacks;

    /**
     * Cache of the grid's first date; set to null when month or startOfWeek changes and recomputed
     * on the next getFirstDateShownInMonth call.
     */
    private LocalDate firstDateShown;
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private DayOfWeek startOfWeek = DayOfWeek.SUNDAY;

    private CalendarCell selectedCell;
    private LocalDate selectedDate;

    private Integer dayBackgroundResId;
    private LocalDate today = LocalDate.now();

    /**
     * Kept so applyCellBackground can read the styled attributes again after a background lookup
     * fails.
     */
    private final AttributeSet attrs;

    public CalendarMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Default-argument constructor: mask bits 2 and 4 replace attrs and i with defaults.
    public CalendarMonthView(Context context, AttributeSet attrs, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : i);
    }

    public CalendarMonthView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        this.attrs = attrs;
        setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        setColumnCount(7);
        // Fixed, so rowCount (read for the collapse margin before the first layout) is 6 from the start.
        setRowCount(6);
        readDayStyleAttributes();
        addCells();
    }

    private GridLayout.LayoutParams createCellLayoutParams() {
        GridLayout.LayoutParams p = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, 1f)
        );
        // Both specs carry weight 1, and width 0 lets the weighted columns split the available
        // width evenly instead of sizing to content.
        p.width = 0;

        return p;
    }

    private CalendarCell createCell() {

        // Mask 6 gives the cell null attrs and style 0.
        CalendarCell v = new CalendarCell(this.getContext(), null, 0, 6, null);
        v.setRow(ViewMeasures.getRowOf(this));
        v.setColumn(ViewMeasures.getColumnOf(this));

        v.setPadding(0, DensityKt.dpToPx(2.5f), 0, DensityKt.dpToPx(2.5f));
        v.setOnClickListener(this);
        return v;
    }

    /**
     * Passes each child's position among all children to block, skipping children that are not
     * CalendarCells; that position is the cell's day offset from the first shown date.
     */
    private void forEachCell(Function2<Integer, CalendarCell, Unit> block) {
        int index = 0;
        for (Iterator<View> iterator = androidx.core.view.ViewGroupKt.getChildren(this).iterator(); iterator.hasNext();) {
            View view = iterator.next();
            int nextIndex = index + 1;
            // The counter can only be negative after wrapping past Integer.MAX_VALUE, which is
            // reported as an index overflow.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (view instanceof CalendarCell) {
                block.invoke(index, (CalendarCell) view);
            }
            index = nextIndex;
        }

    }

    private void addCells() {

        // 42 cells fill the 7-by-6 grid set in the constructor.
        for (int i = 0; i < 42; i++) {
            addView(createCell(), createCellLayoutParams());
        }

    }

    private LocalDate getFirstDateShownInMonth() {

        LocalDate firstDateShown2 = firstDateShown;

        if(firstDateShown2 == null) {
            firstDateShown2 = WeekCalculator.calculator.firstDateShown(month, startOfWeek);
            firstDateShown = firstDateShown2;
        }
        return firstDateShown2;
    }

    private void bindCell(int index, CalendarCell cell) {

        // The cell at index i shows the first shown date plus i days; if the grid starts on the
        // 28th of a previous 30-day month, index 3 shows the 1st.
        cell.setDate(getFirstDateShownInMonth().plusDays(index));
        LocalDate date = cell.getDate();
        // Only the Month value is compared, not the year; days whose month differs are drawn at
        // 40% opacity.
        boolean notMonth = (date != null ? date.getMonth() : null) != month.getMonth();
        cell.setAlpha(notMonth ? 0.4f : 1f);
        applyCellBackground(cell);


        // A null color list leaves the text view's current color in place.
        if(dayTextColors != null) {
            cell.getCellText().setTextColor(this.dayTextColors);
        }
        updateIndicators(index, cell);
    }

    private void refreshCells() {
        forEachCell((index, cell) -> {
            bindCell(index, cell);
            return Unit.INSTANCE;
        });
    }

    /**
     * Dates, opacity and styles stay as they are; only markers and the today flag are recomputed,
     * and then the stored selectedDate is applied again.
     */
    private void refreshAllCells() {
        forEachCell((index, cell) -> {
            updateIndicators(index, cell);
            return Unit.INSTANCE;
        });
        selectDate(selectedDate);
    }

    private void updateIndicators(int index, CalendarCell cell) {

        CalendarCallbacks calendarCallbacks = callbacks;
        // No callbacks and a null result both fall back to the shared empty array, which
        // CellTextView treats as having no indicators.
        int[] it = calendarCallbacks == null ? null : calendarCallbacks.getDayMarkers(cell.getDate());

        if(it == null)  {
            it = CalendarCell.Companion.getEmptyState();
        }

        cell.setIndicatorToShow(it);

        // Exactly the cell whose date equals today is activated; the comparison is null-safe and
        // by value.
        cell.setActivated(Intrinsics.areEqual(cell.getDate(), today));
    }

    /**
     * Clears the previous cell's selected flag before setting the new one, so at most one cell is
     * selected; a null cell clears both selectedCell and selectedDate.
     */
    private void selectCell(CalendarCell cell) {

        View view = selectedCell;
        if(view != null) {
            view.setSelected(false);
        }
        selectedCell = cell;
        if(cell != null) {
            cell.setSelected(true);
        }
        selectedDate = cell == null ? null : cell.getDate();
    }

    /**
     * Applies dayBackgroundResId to the text view when it is set. If this throws and the message
     * contains the Resources NotFoundException text, the id is read again from this view's XML
     * attributes and applied; an absent attribute (-1) stores null and leaves the background
     * alone. Any other exception is rethrown.
     */
    private void applyCellBackground(CalendarCell cell) {
        try {
            Integer backgroundResId = dayBackgroundResId;
            if(backgroundResId != null) {
                cell.getCellText().setBackgroundResource(backgroundResId.intValue());
            }

        } catch(Exception e) {
            String message = e.getMessage();
            if(message != null && StringsKt.contains(message, "Caused by android.content.res.Resources$NotFoundException", false)) {
                TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, AttrIds.calendarMonthView, 0, 0);
                Integer resId = ta.getResourceId(AttrIds.dayBackground, -1);
                ta.recycle();

                dayBackgroundResId = resId == -1 ? null : resId;

                Integer backgroundResId = dayBackgroundResId;
                if(backgroundResId != null) {
                    cell.getCellText().setBackgroundResource(backgroundResId.intValue());
                }

            } else {
                throw e;
            }
        }
    }

    public final void selectDate(LocalDate date) {
        selectCell(findCell(date));
    }

    /**
     * A null date returns null without touching the grid; otherwise the child index is the day
     * offset from the first shown date. For example, a grid starting on the 28th of a 30-day month
     * puts the 2nd of the next month at index 4.
     */
    private final CalendarCell findCell(LocalDate date) {

        if (date == null) {
            return null;
        }
        View view = ViewGroupKt.getChildOrNull(this, (int) ChronoUnit.DAYS.between(getFirstDateShownInMonth(), date));

        return view instanceof CalendarCell ? (CalendarCell) view : null;
    }

    private void readDayStyleAttributes() {
        // Reads dayTextColor and dayBackground from the calendarMonthView styleable; -1 marks a
        // missing background and is stored as null. recycle runs in finally even if a read throws.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, AttrIds.calendarMonthView, 0, 0);

        try {
            dayTextColors = typedArray.getColorStateList(AttrIds.dayTextColor);

            Integer resId = typedArray.getResourceId(AttrIds.dayBackground, -1);
            dayBackgroundResId = resId == -1 ? null : resId;
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * A null id is stored but keeps the previous dayTextColors; only a non-null id loads a new
     * color list.
     */
    private void setDayTextColorResId(Integer dayTextResId) {
        this.dayTextResId = dayTextResId;

        if(dayTextResId  != null) {
            this.dayTextColors = ContextCompat.getColorStateList(getContext(), dayTextResId.intValue());
        }
    }

    @Override
    public void onClick(View v) {

        CalendarCell cell;
        if(v instanceof  CalendarCell) {
            cell = (CalendarCell) v;
        } else  {
            cell = null;
        }

        if(cell == null) {
            return;
        }

        CalendarCallbacks callbacks = this.callbacks;
        // Selection goes ahead when there are no callbacks, or when canSelectDay accepts the date
        // selected before this click together with the clicked cell's row.
        if(callbacks != null && callbacks.canSelectDay(selectedDate, cell.getRow()) || this.callbacks == null) {
            selectCell(cell);

            CalendarCallbacks callbacks2 = this.callbacks;
            if( callbacks2!=null) {

                LocalDate date = selectedDate;
                CalendarCell selected = selectedCell;

                // selectCell has just set selectedDate and selectedCell to the clicked cell, so
                // the date and row reported are the ones for the clicked cell.
                callbacks2.onDateSelected(date, selected != null ? Integer.valueOf(selected.getRow()) : null);
            }
        }
    }

    public final CalendarCallbacks getCallbacks() {

        return callbacks;
    }

    public final void setCallbacks(CalendarCallbacks calendarCallbacks) {

        this.callbacks = calendarCallbacks;
    }

    public final void updateState(LocalDate month, DayOfWeek startOfWeek, Integer dayTextResId, Integer dayBackgroundResId, LocalDate selectedDate, LocalDate today, Boolean forceRedraw) {

        boolean layoutChanged = false;
        boolean needsRedraw = false;
        boolean needsRefresh = false;

        // A null month is ignored and keeps the current one. A new month or week start drops the
        // cached first date so that the next bind recomputes it.
        if(month != null && !Intrinsics.areEqual(month, this.month)) {

            this.month = month;
            firstDateShown = null;
            layoutChanged = true;

        }
        // Unlike month, startOfWeek is not skipped when null; any value different from the stored
        // one is stored and forces a relayout.
        if(startOfWeek != this.startOfWeek) {
            this.startOfWeek = startOfWeek;
            firstDateShown = null;
            layoutChanged = true;
        }

        if(!Intrinsics.areEqual(dayTextResId, this.dayTextResId)) {

            setDayTextColorResId(dayTextResId);
            needsRedraw = true;

        }

        if(!Intrinsics.areEqual(dayBackgroundResId, this.dayBackgroundResId)) {

            this.dayBackgroundResId = dayBackgroundResId;
            needsRedraw = true;

        }

        // A change of today only needs the indicator pass, since it affects just which cell is
        // activated.
        if(!Intrinsics.areEqual(today, this.today)) {
            this.today = today;

            needsRefresh = true;

        }

        if(Intrinsics.areEqual(forceRedraw, Boolean.TRUE)) {
            needsRefresh = true;
        }

        // A new month, week start or style rebinds every cell; otherwise only indicators are refreshed.
        if(!layoutChanged && !needsRedraw) {
            if(needsRefresh) {
                refreshAllCells();
            }
        } else {
            refreshCells();
        }

        // After a layout change the previously selected cell may now show another date, so the
        // selection is resolved again from the given selectedDate even when that date is
        // unchanged.
        if(layoutChanged || !Intrinsics.areEqual(selectedDate, this.selectedDate)) {
            selectDate(selectedDate);
        }
    }
}
