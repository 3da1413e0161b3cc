/*
 * One call per press of a row's drag handle; the receiver starts the drag for the row it is given.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a row's drag handle is pressed, so the list can start dragging that row.
 */
public interface DragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
