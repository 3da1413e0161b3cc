/*
 * Holds a HomeViewModel; m casts its argument to List and returns filterTasks$lambda$3 called with
 * both.
 */
package app.home;

import java.util.List;

public final class TaskCountMapper implements M5.l_2 {
    public final HomeViewModel presenter;

    public TaskCountMapper(HomeViewModel homeViewModel) {
        this.presenter = homeViewModel;
    }

    @Override
    public final Object m(Object obj) {
        return HomeViewModel.filterTasks$lambda$3(this.presenter, (List) obj);
    }
}
