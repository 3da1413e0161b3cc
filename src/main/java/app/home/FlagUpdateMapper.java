/*
 * Holds a CalendarTaskListsViewModel; m casts its argument to Boolean and returns
 * onLoadingChanged$lambda$2 called with the view model and that flag.
 */
package app.home;

public final class FlagUpdateMapper implements M5.l_2 {
    public final CalendarTaskListsViewModel controller;

    public FlagUpdateMapper(CalendarTaskListsViewModel calendarTaskListsViewModel) {
        this.controller = calendarTaskListsViewModel;
    }

    @Override
    public final Object m(Object obj) {
        return CalendarTaskListsViewModel.onLoadingChanged$lambda$2(this.controller, (Boolean) obj);
    }
}
