/*
 * Holds a HomeViewModel; m casts its argument to LocalDate and returns the static
 * getTasksForDate$lambda$0 called with the view model and that date.
 */
package app.home;

import java.time.LocalDate;

public final class CalendarDateMapper implements M5.l_2 {
    public final HomeViewModel presenter;

    public CalendarDateMapper(HomeViewModel homeViewModel) {
        this.presenter = homeViewModel;
    }

    @Override
    public final Object m(Object obj) {
        return HomeViewModel.getTasksForDate$lambda$0(this.presenter, (LocalDate) obj);
    }
}
