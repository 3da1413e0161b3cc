/*
 * Holds a CalendarTaskListsViewModel; m casts its argument to y5.o_2 and returns
 * onDateRangeChanged$lambda$5 called with the view model and that value.
 */
package app.home;

public final class ReorderTasksMapper implements M5.l_2 {
    public final CalendarTaskListsViewModel controller;

    public ReorderTasksMapper(CalendarTaskListsViewModel calendarTaskListsViewModel) {
        this.controller = calendarTaskListsViewModel;
    }

    @Override
    public final Object m(Object obj) {
        return CalendarTaskListsViewModel.onDateRangeChanged$lambda$5(this.controller, (y5.o_2) obj);
    }
}
