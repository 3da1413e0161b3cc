/*
 * Holds a HomeViewModel and lifecycleOwner; m casts its argument to List and returns
 * postSortedFor$lambda$1 called with the view model, lifecycleOwner and the list.
 */
package app.home;

import java.util.List;

public final class ListLifecycleMapper implements M5.l_2 {
    public final HomeViewModel presenter;

    public final androidx.lifecycle.C_2 lifecycleOwner;

    public ListLifecycleMapper(HomeViewModel homeViewModel, androidx.lifecycle.C_2 lifecycleOwner) {
        this.presenter = homeViewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object m(Object obj) {
        return HomeViewModel.postSortedFor$lambda$1(this.presenter, this.lifecycleOwner, (List) obj);
    }
}
