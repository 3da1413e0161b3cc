/*
 * Holds a MainTabsActivity; m casts its argument to LocalDate and returns lambdaBindDate$lambda$5
 * called with the activity and that date.
 */
package app.home;

import com.melnetec.todolistbase.redesign.MainTabsActivity;

import java.time.LocalDate;

public final class TabsDateMapper implements M5.l_2 {
    public final MainTabsActivity activity;

    public TabsDateMapper(MainTabsActivity mainTabsActivity) {
        this.activity = mainTabsActivity;
    }

    @Override
    public final Object m(Object obj) {
        return MainTabsActivity.lambdaBindDate$lambda$5(this.activity, (LocalDate) obj);
    }
}
