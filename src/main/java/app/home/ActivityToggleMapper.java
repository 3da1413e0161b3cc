/*
 * Holds a BaseTaskListActivity; m casts its argument to Boolean and returns the static
 * onTodayClicked$lambda$6 called with the activity and that flag.
 */
package app.home;

import com.melnetec.todolistbase.redesign.BaseTaskListActivity;

public final class ActivityToggleMapper implements M5.l_2 {
    public final BaseTaskListActivity activity;

    public ActivityToggleMapper(BaseTaskListActivity baseTaskListActivity) {
        this.activity = baseTaskListActivity;
    }

    @Override
    public final Object m(Object obj) {
        return BaseTaskListActivity.onTodayClicked$lambda$6(this.activity, (Boolean) obj);
    }
}
