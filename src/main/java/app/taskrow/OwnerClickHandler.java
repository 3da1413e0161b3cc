/*
 * Click listener that passes each clicked view, with the held holder, to
 * TaskItemViewHolder.onClickAction.
 */
package app.taskrow;

import android.view.View;

public final class OwnerClickHandler implements View.OnClickListener {
    public final TaskItemViewHolder owner;

    public OwnerClickHandler(TaskItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        TaskItemViewHolder.onClickAction(owner, view);
    }
}
