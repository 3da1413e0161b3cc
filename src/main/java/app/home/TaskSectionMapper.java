/*
 * Holds a HomeViewModel; m casts its argument to List and returns applyDateFilterFor$lambda$9
 * called with both.
 */
package app.home;

import java.util.List;

public final class TaskSectionMapper implements M5.l_2 {
    public final HomeViewModel presenter;

    public TaskSectionMapper(HomeViewModel homeViewModel) {
        this.presenter = homeViewModel;
    }

    @Override
    public final Object m(Object obj) {
        return HomeViewModel.applyDateFilterFor$lambda$9(this.presenter, (List) obj);
    }
}
