/*
 * Click listener that passes each clicked view, with the held holder, to
 * TaskItemViewHolder.onClickRow.
 */
package app.taskrow;

import android.view.View;

public final class OwnerClickListener implements android.view.View.OnClickListener {
    public final TaskItemViewHolder owner;

    public OwnerClickListener(TaskItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        TaskItemViewHolder.onClickRow(owner, view);
    }
}
