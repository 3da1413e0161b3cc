/*
 * Holds a CalendarTaskListsViewModel; m casts its argument to List and returns
 * onDatesChanged$lambda$3 called with the view model and that list.
 */
package app.home;

import java.util.List;

public final class TaskListUpdateMapper implements M5.l_2 {
    public final CalendarTaskListsViewModel controller;

    public TaskListUpdateMapper(CalendarTaskListsViewModel calendarTaskListsViewModel) {
        this.controller = calendarTaskListsViewModel;
    }

    @Override
    public final Object m(Object obj) {
        return CalendarTaskListsViewModel.onDatesChanged$lambda$3(this.controller, (List) obj);
    }
}
