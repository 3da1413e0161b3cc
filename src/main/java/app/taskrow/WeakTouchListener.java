/*
 * Touch listener that returns TaskItemViewHolder.handleWeakTouch's result. It passes the holder
 * and a WeakReference that does not keep its view alive, and the result decides whether the event
 * is consumed.
 */
package app.taskrow;

import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakTouchListener implements View.OnTouchListener {
    public final TaskItemViewHolder owner;
    public final WeakReference viewRef;

    public WeakTouchListener(TaskItemViewHolder owner, WeakReference viewRef) {
        this.owner = owner;
        this.viewRef = viewRef;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return TaskItemViewHolder.handleWeakTouch(owner, viewRef, view, event);
    }
}
