/*
 * Touch listener that returns TaskItemViewHolder.handleViewTouch's result for the held holder.
 * That result decides whether the event is consumed.
 */
package app.taskrow;

import android.view.MotionEvent;
import android.view.View;

public final class OwnerTouchListener implements View.OnTouchListener {
    public final TaskItemViewHolder owner;

    public OwnerTouchListener(TaskItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return TaskItemViewHolder.handleViewTouch(owner, view, event);
    }
}
