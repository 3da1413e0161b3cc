/*
 * Wraps a view, a date and a boolean, all fixed at construction, so that
 * CalendarMonthRecyclerView.applyLoadedDate can be run later through the Runnable interface with
 * exactly those arguments.
 */
package app.calendar.picker;

import com.melnetec.library.collapsingcalendar.CalendarMonthRecyclerView;

import java.time.LocalDate;

public final class ApplyDateFlagRunnable implements Runnable {
    public final LocalDate date;
    public final boolean flag;
    public final CalendarMonthRecyclerView view;

    public ApplyDateFlagRunnable(CalendarMonthRecyclerView view, LocalDate date, boolean flag) {
        this.view = view;
        this.date = date;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Flag meaning is defined by applyLoadedDate; it is forwarded unchanged.
        CalendarMonthRecyclerView.applyLoadedDate(this.view, this.date, this.flag);
    }
}
