/*
 * Adapts M5.l_2 by casting its argument to MotionEvent and returning
 * TaskItemViewHolder.handleLinkTouchEvent's result for the held holder.
 */
package app.taskrow;

import android.view.MotionEvent;

public final class OwnerFunction implements M5.l_2 {
    public final TaskItemViewHolder owner;

    public OwnerFunction(TaskItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object m(Object event) {
        return TaskItemViewHolder.handleLinkTouchEvent(owner, (MotionEvent) event);
    }
}
