/*
 * Defers a call to CalendarMonthRecyclerView.scrollToLastMonth with the view and date captured at
 * construction, so the scroll can be run later as a Runnable.
 */
package app.calendar.picker;

import com.melnetec.library.collapsingcalendar.CalendarMonthRecyclerView;

import java.time.LocalDate;

public final class ApplyDateRunnable implements Runnable {
    public final LocalDate date;
    public final CalendarMonthRecyclerView view;

    public ApplyDateRunnable(CalendarMonthRecyclerView view, LocalDate date) {
        this.view = view;
        this.date = date;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CalendarMonthRecyclerView.scrollToLastMonth(this.view, this.date);
    }
}
