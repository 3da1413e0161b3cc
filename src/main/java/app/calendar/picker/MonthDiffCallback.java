package app.calendar.picker;

import androidx.recyclerview.widget.DiffUtil;

import com.melnetec.library.collapsingcalendar.CalendarMonth;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff rules for month lists.
 */
public final class MonthDiffCallback extends DiffUtil.ItemCallback {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Contents are unchanged only when the months are fully equal.
        return isSameItem((CalendarMonth) oldItem, (CalendarMonth) newItem);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Two months are the same item when they have the same date, even if other fields differ.
        return isSameDate((CalendarMonth) oldItem, (CalendarMonth) newItem);
    }

    public boolean isSameItem(CalendarMonth oldItem, CalendarMonth newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    public boolean isSameDate(CalendarMonth oldItem, CalendarMonth newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getDate(), newItem.getDate());
    }
}
