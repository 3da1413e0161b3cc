/*
 * Long-click listener that returns TaskItemViewHolder.onViewLongClick's result. A true result
 * consumes the long click, so no click follows it.
 */
package app.taskrow;

import android.view.View;

public final class OwnerLongClickListener implements View.OnLongClickListener {
    public final TaskItemViewHolder owner;

    public OwnerLongClickListener(TaskItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        return TaskItemViewHolder.onViewLongClick(owner, view);
    }
}
