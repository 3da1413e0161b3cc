/*
 * Focus listener that passes focus changes to TaskItemViewHolder.handleFocusChange. It sends the
 * holder along with a WeakReference, which does not keep the referenced view alive.
 */
package app.taskrow;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakFocusListener implements View.OnFocusChangeListener {
    public final TaskItemViewHolder owner;
    public final WeakReference viewRef;

    public WeakFocusListener(TaskItemViewHolder owner, WeakReference viewRef) {
        this.owner = owner;
        this.viewRef = viewRef;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TaskItemViewHolder.handleFocusChange(owner, viewRef, view, hasFocus);
    }
}
