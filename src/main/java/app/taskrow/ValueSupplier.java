/*
 * Adapts M5.a_2: a() returns TaskItemViewHolder.getPickerValue for the held holder, computed on
 * each call.
 */
package app.taskrow;

public final class ValueSupplier implements M5.a_2 {
    public final TaskItemViewHolder owner;

    public ValueSupplier(TaskItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object a() {
        return TaskItemViewHolder.getPickerValue(owner);
    }
}
