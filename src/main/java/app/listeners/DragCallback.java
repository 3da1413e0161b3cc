/*
 * ItemTouchHelper drives the drag. onMove asks the adapter to move the row as the finger passes
 * others and records that something moved. clearView runs on the drop, saves the adapter's copy of
 * the items through the dropped row, and clears the flag.
 */
package app.listeners;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.home.TaskListAdapter;
import app.taskrow.ItemStore;

/**
 * Drag-to-reorder for one task list. Rows move up and down only, started from their drag handle
 * (no long press, no swipe). On drop, the adapter's new order goes to the dropped row's
 * ItemStore.setItems, which reports it through TaskListener.onTasksReordered.
 */
public final class DragCallback extends ItemTouchHelper.Callback {
    private final TaskListAdapter adapter;
    private final Context context;
    /**
     * Set by every onMove call and cleared on every drop, so one drag's state never carries into
     * the next.
     */
    private boolean moved;

    public DragCallback(TaskListAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero swipe flags, together with isItemViewSwipeEnabled returning false, leaves onSwiped
        // with nothing to handle.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long press turned off, a drag starts only when startDrag is called on the
        // ItemTouchHelper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        moved = true;
        // Both positions are in the adapter's own terms. The Boolean from moveItem tells
        // ItemTouchHelper whether the row moved.
        return adapter.moveItem(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Dropped: only a drag that moved something is saved.
        if (moved && viewHolder instanceof ItemStore) {
            ((ItemStore) viewHolder).setItems(adapter.copyItems());
        }
        moved = false;
    }
}
