package app.calendar.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p_2;

import com.melnetec.library.calendar.CalendarMonthView;
import com.melnetec.library.collapsingcalendar.CalendarMonth;

import java.time.LocalDate;

import N5.m_2;

/**
 * List adapter of CalendarMonth items; each is shown in a full-width CalendarMonthView.
 */
public final class CalendarMonthAdapter extends p_2 {
    private final CalendarCallbacks callbacks;
    private final Context context;

    public CalendarMonthAdapter(Context context, CalendarCallbacks callbacks) {
        m_2.f(context, "context");
        m_2.f(callbacks, "callbacks");
        super(new MonthDiffCallback());
        this.context = context;
        this.callbacks = callbacks;
        // Stable ids are enabled; g() supplies them from each month's epoch day.
        D(true);
    }

    public final int indexOfMonth(LocalDate localDate) {
        // Any day in a month locates that month, because items are matched by first-of-month date.
        LocalDate monthStart = localDate != null ? localDate.withDayOfMonth(1) : null;
        if (monthStart == null) {
            // Null input and months absent from the list both give -1.
            return -1;
        }
        int index = 0;
        // Linear scan over the current list, returning the first match.
        for (Object obj : G()) {
            if (m_2.a(((CalendarMonth) obj).getDate(), monthStart)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public final int firstIndex() {
        return 0;
    }

    public final CalendarMonth getMonthAt(Integer num) {
        // Out-of-range or null positions give null instead of throwing.
        if (num == null || num.intValue() < 0 || num.intValue() >= f()) {
            return null;
        }
        return (CalendarMonth) super.H(num.intValue());
    }

    public final int lastIndex() {
        // Returns -1 when the list is empty.
        return f() - 1;
    }

    public void bindMonthHolder(MonthViewHolder holder, int position) {
        m_2.f(holder, "holder");
        // Binds by the holder's own position call rather than the position argument.
        holder.bindMonth((CalendarMonth) H(holder.C()));
    }

    @Override // androidx.recyclerview.widget.p_2
    public long g(int position) {
        // Epoch day is unique per month start, so ids stay stable across list updates.
        return ((CalendarMonth) H(position)).getEpochDay();
    }

    @Override // androidx.recyclerview.widget.p_2
    public MonthViewHolder w(ViewGroup parent, int viewType) {
        m_2.f(parent, "parent");
        View calendarMonthView = new CalendarMonthView(this.context, null, 0, 6, null);
        // Matches parent width, wraps content height.
        calendarMonthView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return new MonthViewHolder(calendarMonthView, this.callbacks);
    }

    @Override // androidx.recyclerview.widget.p_2
    public void u(RecyclerView.G_2 holder, int position) {
        bindMonthHolder((MonthViewHolder) holder, position);
    }
}
