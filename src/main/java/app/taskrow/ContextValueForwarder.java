/*
 * Adapts M5.l_2 to a single-argument call. m casts its argument to Boolean and passes it, with the
 * stored holder, item and context, to TaskItemViewHolder.applyScheduleChoice.
 */
package app.taskrow;

import android.content.Context;

import app.tasks2.TaskListItem;

public final class ContextValueForwarder implements M5.l_2 {
    public final TaskItemViewHolder owner;
    public final TaskListItem item;
    public final Context $context;

    public ContextValueForwarder(TaskItemViewHolder owner, TaskListItem item, Context context) {
        this.owner = owner;
        this.item = item;
        this.$context = context;
    }

    @Override
    public final Object m(Object enabled) {
        // The cast throws ClassCastException for any non-Boolean argument; a null argument passes
        // through as null.
        return TaskItemViewHolder.applyScheduleChoice(owner, item, $context, (Boolean) enabled);
    }
}
