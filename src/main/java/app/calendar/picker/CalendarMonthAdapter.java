/*
 * Supplies CalendarMonth items to a RecyclerView, creating one full-width CalendarMonthView per
 * row inside a MonthViewHolder that shares the adapter's callbacks. Items are diffed by
 * MonthDiffCallback and carry stable ids taken from each month's epoch day. Helper methods map
 * between dates and list positions. Binding passes the item at the holder's binding position to
 * MonthViewHolder.bindMonth, which then applies the current CalendarConfig.
 */
package app.calendar.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.melnetec.library.calendar.CalendarMonthView;
import com.melnetec.library.collapsingcalendar.CalendarMonth;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarMonthAdapter extends ListAdapter {
    private final CalendarCallbacks callbacks;
    private final Context context;

    public CalendarMonthAdapter(Context context, CalendarCallbacks callbacks) {
        super(new MonthDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callbacks, "callbacks");
        this.context = context;
        this.callbacks = callbacks;
        // Stable ids are enabled; getItemId() supplies them from each month's epoch day.
        setHasStableIds(true);
    }

    /**
     * Linear search that first normalises the argument to the first of its month, so any day finds
     * its month; returns -1 for null or when no item's date matches.
     */
    public final int indexOfMonth(LocalDate localDate) {
        LocalDate monthStart = localDate != null ? localDate.withDayOfMonth(1) : null;
        if (monthStart == null) {
            return -1;
        }
        int index = 0;
        for (Object obj : getCurrentList()) {
            if (Intrinsics.areEqual(((CalendarMonth) obj).getDate(), monthStart)) {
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
        // Out-of-range positions give null instead of throwing; with three items, null, -1 and 3
        // all return null while 0 to 2 return a month.
        if (num == null || num.intValue() < 0 || num.intValue() >= getItemCount()) {
            return null;
        }
        return (CalendarMonth) super.getItem(num.intValue());
    }

    public final int lastIndex() {
        // Gives -1 when the list is empty, the same value indexOfMonth uses for not found.
        return getItemCount() - 1;
    }

    public void bindMonthHolder(MonthViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Reads the item at the holder's binding position; the position argument is not used.
        holder.bindMonth((CalendarMonth) getItem(holder.getBindingAdapterPosition()));
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public long getItemId(int position) {
        // Using the month's epoch day as the id keeps a row's id tied to its month across list
        // updates.
        return ((CalendarMonth) getItem(position)).getEpochDay();
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View calendarMonthView = new CalendarMonthView(this.context, null, 0, 6, null);
        // Matches the parent's width and wraps the height, so each row is as tall as its month
        // grid.
        calendarMonthView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new MonthViewHolder(calendarMonthView, this.callbacks);
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMonthHolder((MonthViewHolder) holder, position);
    }
}
