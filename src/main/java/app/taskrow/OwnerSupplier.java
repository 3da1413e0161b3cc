/*
 * Adapts M5.a_2: a() returns TaskItemViewHolder.getEditingValue for the held holder, computed
 * again on each call.
 */
package app.taskrow;

public final class OwnerSupplier implements M5.a_2 {
    public final TaskItemViewHolder owner;

    public OwnerSupplier(TaskItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object a() {
        return TaskItemViewHolder.getEditingValue(owner);
    }
}
