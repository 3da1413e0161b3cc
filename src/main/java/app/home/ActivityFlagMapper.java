/*
 * Holds a BaseTaskListActivity; m casts its argument to Boolean and returns the static
 * onSearchClicked$lambda$5 called with the activity and that flag.
 */
package app.home;

import com.melnetec.todolistbase.redesign.BaseTaskListActivity;

public final class ActivityFlagMapper implements M5.l_2 {
    public final BaseTaskListActivity activity;

    public ActivityFlagMapper(BaseTaskListActivity baseTaskListActivity) {
        this.activity = baseTaskListActivity;
    }

    @Override
    public final Object m(Object obj) {
        return BaseTaskListActivity.onSearchClicked$lambda$5(this.activity, (Boolean) obj);
    }
}
