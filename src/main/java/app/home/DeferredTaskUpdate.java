/*
 * A Runnable that captures an activity, a state object and a task list, and when run passes all
 * three to BaseTaskListActivity.onTasksUpdated$lambda$7, at whatever time it is executed.
 */
package app.home;

import N5.x_2;

import com.melnetec.todolistbase.redesign.BaseTaskListActivity;

import java.util.List;

public final class DeferredTaskUpdate implements Runnable {
    public final BaseTaskListActivity activity;
    public final x_2 state;
    public final List tasks;

    public DeferredTaskUpdate(BaseTaskListActivity baseTaskListActivity, x_2 updateState, List list) {
        this.activity = baseTaskListActivity;
        this.state = updateState;
        this.tasks = list;
    }

    @Override
    public final void run() {
        BaseTaskListActivity.onTasksUpdated$lambda$7(this.activity, this.state, this.tasks);
    }
}
