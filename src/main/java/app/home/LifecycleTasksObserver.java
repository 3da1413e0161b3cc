/*
 * Holds a CalendarTaskListsViewModel and lifecycleOwner; m casts its argument to List and returns
 * onDatesLoadedIfSelected$lambda$6 called with the view model, lifecycleOwner and that list, in
 * that order.
 */
package app.home;

import java.util.List;

public final class LifecycleTasksObserver implements M5.l_2 {
    public final CalendarTaskListsViewModel controller;

    public final androidx.lifecycle.C_2 lifecycleOwner;

    public LifecycleTasksObserver(CalendarTaskListsViewModel calendarTaskListsViewModel, androidx.lifecycle.C_2 lifecycleOwner) {
        this.controller = calendarTaskListsViewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object m(Object obj) {
        return CalendarTaskListsViewModel.onDatesLoadedIfSelected$lambda$6(this.controller, this.lifecycleOwner, (List) obj);
    }
}
