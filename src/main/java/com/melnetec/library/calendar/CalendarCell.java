/*
 * One day cell of a calendar grid: a centered LinearLayout holding a 35dp square text view that
 * shows the day of month. The cell stores its date, row and column, and an array of drawable state
 * attributes that the inner CellTextView merges into its own drawable state, so state-list
 * drawables can react to day markers. Setting a different indicator array refreshes that text
 * view's drawable state. The companion exposes the shared selected, activated and empty state
 * arrays.
 */
package com.melnetec.library.calendar;

import res.StateAttrs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.util.ResourcesKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.time.LocalDate;

public final class CalendarCell extends LinearLayout {

    private LocalDate date;

    /**
     * Starts as the shared emptyState instance and must stay non-null, because
     * onCreateDrawableState reads its length whenever it is not that instance.
     */
    private int[] indicatorToShow;

    private int column;
    private int row;
    public static final Companion Companion = new Companion(null);

    private static final int[] emptyState = new int[0];

    private static final int[] selectedState;

    private static final int[] activatedState;
    /**
     * Converted to pixels once at class load and used for both the width and the height of the
     * text view.
     */
    private static final int cellSize = ResourcesKt.dpToPx(35);

    private final TextView cellText;

    /**
     * Non-static inner class, so getIndicatorToShow inside onCreateDrawableState reads the
     * enclosing cell's current array.
     */
    public final class CellTextView extends AppCompatTextView {
        // Default-argument constructor: mask bits 2 and 4 replace attrs and defStyleAttr with defaults.
        public CellTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
            this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] newDay;
            // areEqual on arrays compares references, so only the shared empty array skips
            // merging. Otherwise one extra slot per indicator state is reserved.
            if(!Intrinsics.areEqual(getIndicatorToShow(), Companion.getEmptyState())) {
                // For example, two indicator attributes with extraSpace 0 reserve two slots, which
                // mergeDrawableStates then fills with those attributes.
                newDay = super.onCreateDrawableState(extraSpace + getIndicatorToShow().length);
                mergeDrawableStates(newDay, getIndicatorToShow());
            } else {
                newDay = super.onCreateDrawableState(extraSpace);
            }
            return newDay;
        }

        public CellTextView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
    }

    static {
        selectedState = new int[]{StateAttrs.selected};
        activatedState = new int[]{StateAttrs.activated};

    }

    // Default-argument constructor: mask bits 2 and 4 replace attrs and defStyleAttr with defaults.
    public CalendarCell(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CalendarCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        indicatorToShow = emptyState;

        // Mask 6 sets bits 2 and 4, so the text view is built with null attrs and defStyleAttr 0.
        TextView textView = new CellTextView(context, null, 0, 6, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cellSize,cellSize);
        layoutParams.gravity = Gravity.CENTER;

        textView.setLayoutParams(layoutParams);
        textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        textView.setGravity(Gravity.CENTER);


        addView(textView);
        cellText = textView;
        setGravity(Gravity.CENTER);
    }

    public final void setDate(LocalDate date) {
        this.date = date;
        // A null date clears the text; otherwise only the day number is shown, so the 7th displays
        // "7" with no padding.
        this.cellText.setText(date != null ? Integer.valueOf(date.getDayOfMonth()).toString() : null);
    }

    public final void setColumn(int i) {
        this.column = i;
    }

    public final void setRow(int i) {
        this.row = i;
    }

    public final LocalDate getDate() {
        return this.date;
    }

    public final int getRow() {
        return this.row;
    }

    public final int getColumn() {
        return this.column;
    }

    public final TextView getCellText() {
        return this.cellText;
    }

    public final int[] getIndicatorToShow() {
        return this.indicatorToShow;
    }

    public final void setIndicatorToShow(int[] value) {
        // Arrays are compared by reference here, so passing a new array with the same contents
        // still counts as a change and triggers a refresh.
        if(Intrinsics.areEqual(indicatorToShow, value)) {
            return;
        }
        indicatorToShow = value;

        // Only the inner text view is refreshed, which makes its onCreateDrawableState run again
        // with the new array.
        cellText.refreshDrawableState();
    }

    public static final class Companion {
        private Companion() {
        }

        public final int[] getSelectedState() {
            return CalendarCell.selectedState;
        }

        public final int[] getActivatedState() {
            return CalendarCell.activatedState;
        }

        public final int[] getEmptyState() {
            return CalendarCell.emptyState;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
