/*
 * Adapts M5.a_2: a() returns TaskItemViewHolder.getScheduleValue for the holder and the item
 * stored at construction, computed again on each call.
 */
package app.taskrow;

import app.tasks2.TaskListItem;

public final class StateSupplier implements M5.a_2 {
    public final TaskItemViewHolder owner;
    public final TaskListItem state;

    public StateSupplier(TaskItemViewHolder owner, TaskListItem state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object a() {
        return TaskItemViewHolder.getScheduleValue(owner, state);
    }
}
