/*
 * A click listener holding a MainTabsActivity; on each click it passes the activity and the
 * clicked view to the static MainTabsActivity.lambdaSwitchDatesClick.
 */
package app.home;

import android.view.View;

import com.melnetec.todolistbase.redesign.MainTabsActivity;

public final class TabsClickListener implements View.OnClickListener {
    public final MainTabsActivity activity;

    public TabsClickListener(MainTabsActivity mainTabsActivity) {
        this.activity = mainTabsActivity;
    }

    @Override
    public final void onClick(View view) {
        MainTabsActivity.lambdaSwitchDatesClick(this.activity, view);
    }
}
