/*
 * Holds a HomeViewModel; m casts its argument to List and returns applyFilter$lambda$2 called with
 * both.
 */
package app.home;

import java.util.List;

public final class TaskListMapper implements M5.l_2 {
    public final HomeViewModel presenter;

    public TaskListMapper(HomeViewModel homeViewModel) {
        this.presenter = homeViewModel;
    }

    @Override
    public final Object m(Object obj) {
        return HomeViewModel.applyFilter$lambda$2(this.presenter, (List) obj);
    }
}
