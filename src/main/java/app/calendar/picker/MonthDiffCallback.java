package app.calendar.picker;

import androidx.recyclerview.widget.h_2;

import com.melnetec.library.collapsingcalendar.CalendarMonth;

import N5.m_2;

/**
 * Diff rules for month lists.
 */
public final class MonthDiffCallback extends h_2.f_2 {
    @Override // androidx.recyclerview.widget.h_2.f_2
    public boolean a(Object oldItem, Object newItem) {
        // Item identity uses full equality of the months.
        return isSameItem((CalendarMonth) oldItem, (CalendarMonth) newItem);
    }

    @Override // androidx.recyclerview.widget.h_2.f_2
    public boolean b(Object oldItem, Object newItem) {
        // Contents count as unchanged when both months have the same date, even if other fields
        // differ.
        return isSameDate((CalendarMonth) oldItem, (CalendarMonth) newItem);
    }

    public boolean isSameItem(CalendarMonth oldItem, CalendarMonth newItem) {
        m_2.f(oldItem, "oldItem");
        m_2.f(newItem, "newItem");
        return m_2.a(oldItem, newItem);
    }

    public boolean isSameDate(CalendarMonth oldItem, CalendarMonth newItem) {
        m_2.f(oldItem, "oldItem");
        m_2.f(newItem, "newItem");
        return m_2.a(oldItem.getDate(), newItem.getDate());
    }
}
