/*
 * Holds a CalendarTaskListsViewModel; m casts its argument to LocalDate and returns
 * onDateChanged$lambda$1 called with the view model and that date.
 */
package app.home;

import java.time.LocalDate;

public final class DateSelectMapper implements M5.l_2 {
    public final CalendarTaskListsViewModel controller;

    public DateSelectMapper(CalendarTaskListsViewModel calendarTaskListsViewModel) {
        this.controller = calendarTaskListsViewModel;
    }

    @Override
    public final Object m(Object obj) {
        return CalendarTaskListsViewModel.onDateChanged$lambda$1(this.controller, (LocalDate) obj);
    }
}
