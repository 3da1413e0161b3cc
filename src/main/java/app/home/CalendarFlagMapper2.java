/*
 * Holds a HomeViewModel; m casts its argument to Boolean and returns switchTasksFor$lambda$4
 * called with the view model and that flag.
 */
package app.home;

public final class CalendarFlagMapper2 implements M5.l_2 {
    public final HomeViewModel presenter;

    public CalendarFlagMapper2(HomeViewModel homeViewModel) {
        this.presenter = homeViewModel;
    }

    @Override
    public final Object m(Object obj) {
        return HomeViewModel.switchTasksFor$lambda$4(this.presenter, (Boolean) obj);
    }
}
