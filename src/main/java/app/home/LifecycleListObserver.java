/*
 * Holds only lifecycleOwner; m casts its argument to List and returns
 * CalendarTaskListsViewModel.onDatesLoaded$lambda$4 called with both, with no view model involved.
 */
package app.home;

import java.util.List;

public final class LifecycleListObserver implements M5.l_2 {
    public final androidx.lifecycle.C_2 lifecycleOwner;

    public LifecycleListObserver(androidx.lifecycle.C_2 lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object m(Object obj) {
        return CalendarTaskListsViewModel.onDatesLoaded$lambda$4(this.lifecycleOwner, (List) obj);
    }
}
