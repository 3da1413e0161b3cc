/*
 * Holds one calendar month row and refreshes it whenever bindMonth is called. The month is stored,
 * the callbacks are set on the CalendarMonthView, and the settings from the callbacks'
 * CalendarConfig are pushed into it. The row is enabled only when its month's date equals the
 * config's current month. When the item view is not a CalendarMonthView, the view updates are
 * skipped but the enabled state is still applied.
 */
package app.calendar.picker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnetec.library.calendar.CalendarMonthView;
import com.melnetec.library.collapsingcalendar.CalendarMonth;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class MonthViewHolder extends RecyclerView.ViewHolder {
    private final CalendarCallbacks callbacks;
    private boolean enabled;
    private CalendarMonth month;

    public MonthViewHolder(View itemView, CalendarCallbacks callbacks) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(callbacks, "callbacks");
        this.callbacks = callbacks;
    }

    private final CalendarMonthView monthView() {
        View view = this.itemView;
        if (view instanceof CalendarMonthView) {
            return (CalendarMonthView) view;
        }
        return null;
    }

    private final void bindConfig() {
        CalendarConfig config = this.callbacks.getConfig();
        CalendarMonthView view = monthView();
        if (view != null) {
            view.setCallbacks(this.callbacks);
            CalendarMonth calendarMonth = this.month;
            // Passes a null date when no month has been bound yet.
            view.updateState(calendarMonth != null ? calendarMonth.getDate() : null, config.getFirstDayOfWeek(), config.getRangeColor(), config.getHighlightColor(), config.getMinDate(), config.getToday(), Boolean.TRUE);
        }
        LocalDate currentMonth = config.getCurrentMonth();
        CalendarMonth calendarMonth = this.month;
        // Compared with areEqual, so a null current month matches only a null month date; a
        // current month on the 1st enables just the row dated that same 1st.
        setEnabled(Intrinsics.areEqual(currentMonth, calendarMonth != null ? calendarMonth.getDate() : null));
    }

    public final void bindMonth(CalendarMonth month) {
        this.month = month;
        bindConfig();
    }

    public final void selectDate(LocalDate localDate) {
        CalendarMonthView view = monthView();
        if (view != null) {
            // Does nothing when the item view is not a CalendarMonthView.
            view.selectDate(localDate);
        }
    }

    // Months other than the current one are shown dimmed.
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.itemView.setAlpha(enabled ? 1.0f : 0.35f);
    }
}
