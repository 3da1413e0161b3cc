/*
 * Adapts M5.p_2 to a two-argument call. v casts its arguments to View and MotionEvent and returns
 * TaskItemViewHolder.dispatchTouch's result for the held holder.
 */
package app.taskrow;

import android.view.MotionEvent;
import android.view.View;

public final class OwnerBiFunction implements M5.p_2 {
    public final TaskItemViewHolder owner;

    public OwnerBiFunction(TaskItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object v(Object view, Object event) {
        return TaskItemViewHolder.dispatchTouch(owner, (View) view, (MotionEvent) event);
    }
}
