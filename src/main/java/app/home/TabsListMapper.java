/*
 * Holds a MainTabsActivity; m casts its argument to List and returns
 * lambdaUpdateTabLabels$lambda$6 called with the activity and that list.
 */
package app.home;

import com.melnetec.todolistbase.redesign.MainTabsActivity;

import java.util.List;

public final class TabsListMapper implements M5.l_2 {
    public final MainTabsActivity activity;

    public TabsListMapper(MainTabsActivity mainTabsActivity) {
        this.activity = mainTabsActivity;
    }

    @Override
    public final Object m(Object obj) {
        return MainTabsActivity.lambdaUpdateTabLabels$lambda$6(this.activity, (List) obj);
    }
}
