/*
 * A long click listener holding a MainTabsActivity that forwards each long click to the static
 * lambdaTodayLongClick.
 */
package app.home;

import android.view.View;

import com.melnetec.todolistbase.redesign.MainTabsActivity;

public final class TabsLongClickListener implements View.OnLongClickListener {
    public final MainTabsActivity activity;

    public TabsLongClickListener(MainTabsActivity mainTabsActivity) {
        this.activity = mainTabsActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean lambdaTodayLongClick;
        // Its result is returned unchanged; true tells Android that the long click was consumed.
        lambdaTodayLongClick = MainTabsActivity.lambdaTodayLongClick(this.activity, view);
        return lambdaTodayLongClick;
    }
}
