/*
 * Editor-action listener that passes the holder, view, action id and key event to
 * TaskItemViewHolder.handleEditorAction. Its boolean result tells the TextView whether the action
 * was consumed.
 */
package app.taskrow;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionForwarder implements TextView.OnEditorActionListener {
    public final TaskItemViewHolder target;

    public EditorActionForwarder(TaskItemViewHolder target) {
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return TaskItemViewHolder.handleEditorAction(target, view, actionId, event);
    }
}
