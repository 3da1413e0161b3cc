/*
 * Defers CalendarMonthRecyclerView.scrollToFirstMonth with the view and date fixed at
 * construction, so the scroll can run later through the Runnable interface.
 */
package app.calendar.picker;

import com.melnetec.library.collapsingcalendar.CalendarMonthRecyclerView;

import java.time.LocalDate;

public final class ScrollToDateRunnable implements Runnable {
    public final LocalDate date;
    public final CalendarMonthRecyclerView view;

    public ScrollToDateRunnable(CalendarMonthRecyclerView view, LocalDate date) {
        this.view = view;
        this.date = date;
    }

    @Override
    public final void run() {
        CalendarMonthRecyclerView.scrollToFirstMonth(this.view, this.date);
    }
}
