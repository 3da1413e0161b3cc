/*
 * Base RecyclerView adapter for task rows. It keeps the in-memory list of TaskListItem, the date
 * the list belongs to, and the listeners and edit-next callback that subclasses use when creating
 * and binding holders. Item ids come from task ids, moves are applied as chains of adjacent swaps,
 * and scrollToTask finds a row by id. The static last-edited id, date and flag are shared by every
 * instance: bindLastEdited acts on the first bound holder whose task id matches, and then clears
 * all three.
 */
package com.melnetec.todolistbase.redesign;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks2.TaskListItem;
import app.taskrow.ItemStore;
import app.taskrow.TaskItemViewHolder;

import app.listeners.DragListener;
import app.listeners.TaskListener;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TaskListAdapterBase extends RecyclerView.Adapter<TaskItemViewHolder> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * A null value means no edit is pending. TaskListRecyclerView reads this after new data
     * arrives, to scroll back to the edited task.
     */
    public static Long lastEditedId;
    private final DragListener dragListener;
    private final Function1 editNextTaskCallback;
    private final LayoutInflater inflater;
    private LocalDate date;
    private final TaskListener taskListItemListener;
    private List<TaskListItem> items;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final LocalDate getLastEditedDate() {
            return TaskListAdapterBase.lastEditedDate;
        }

        public final Long getLastEditedId() {
            return TaskListAdapterBase.lastEditedId;
        }

        public final void setLastEditedDate(LocalDate localDate) {
            TaskListAdapterBase.lastEditedDate = localDate;
        }

        public final void setLastEditedId(Long id) {
            TaskListAdapterBase.lastEditedId = id;
        }

        public final void setLastEditedFlag(Boolean flagValue) {
            TaskListAdapterBase.lastEditedFlag = flagValue;
        }

        /**
         * All three markers are cleared together, so a leftover date or flag can never pair with
         * an id that is set later.
         */
        public final void clearLastEdited() {
            setLastEditedId(null);
            setLastEditedDate(null);
            setLastEditedFlag(null);
        }
    }

    public static LocalDate lastEditedDate = null;
    public static Boolean lastEditedFlag = null;

    public TaskListAdapterBase(Context context, TaskListener taskListItemListener, DragListener dragListener, Function1 editNextTask) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(taskListItemListener, "taskListItemListener");
        Intrinsics.checkNotNullParameter(dragListener, "dragListener");
        Intrinsics.checkNotNullParameter(editNextTask, "editNextTask");
        this.taskListItemListener = taskListItemListener;
        this.dragListener = dragListener;
        this.editNextTaskCallback = editNextTask;
        this.items = new ArrayList();
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        this.inflater = from;
        // Stable ids rely on getItemId returning a distinct task id for each row, so task ids must
        // be unique within one list.
        setHasStableIds(true);
    }

    /**
     * Only when the holder's task id equals the pending id does this pause the holder, refresh it
     * (only if the flag is exactly TRUE; null or FALSE skip the refresh), and clear the markers. A
     * non-matching holder leaves the markers in place for a later bind.
     */
    protected final void bindLastEdited(ItemStore holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Long editedId = lastEditedId;
        long id = holder.getState().getId();
        if (editedId != null && editedId.longValue() == id) {
            holder.onPause();
            if (Intrinsics.areEqual(lastEditedFlag, Boolean.TRUE)) {
                holder.refresh();
            }
            Companion.clearLastEdited();
        }
    }

    /**
     * Returns a new list, so callers can read or change it without affecting the adapter, and
     * later moves do not change an earlier copy.
     */
    public final List<TaskListItem> copyItems() {
        return CollectionsKt.toList(this.items);
    }

    protected final DragListener getDragListener() {
        return this.dragListener;
    }

    protected final Function1 getEditNextTaskCallback() {
        return this.editNextTaskCallback;
    }

    @Override
    public long getItemId(int position) {
        // getOrNull gives null for an out-of-range position. In that case -1 is returned, which is
        // the value RecyclerView uses for "no id".
        TaskListItem item = getItemAt(position);
        if (item != null) {
            return item.getId();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    protected final LayoutInflater getInflater() {
        return this.inflater;
    }

    protected final TaskListItem getItemAt(int position) {
        return (TaskListItem) CollectionsKt.getOrNull(this.items, position);
    }

    /**
     * Moves an item by swapping it one step at a time, so every item in between shifts by one
     * place. For [A,B,C,D], moving from 0 to 2 gives [B,A,C,D] and then [B,C,A,D]. Moving from 3
     * to 1 gives [A,B,D,C] and then [A,D,B,C]. When both positions are equal, no swap happens, but
     * the move is still notified and true is returned.
     */
    public final boolean moveItem(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            int current = fromPosition;
            while (current < toPosition) {
                int next = current + 1;
                Collections.swap(this.items, current, next);
                current = next;
            }
        } else {
            int last = toPosition + 1;
            if (last <= fromPosition) {
                int current = fromPosition;
                while (true) {
                    Collections.swap(this.items, current, current - 1);
                    if (current == last) {
                        break;
                    }
                    current--;
                }
            }
        }
        // One move notification matches the single visible move, even though several swaps were
        // made in the list.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Scrolls smoothly to the first item whose id equals taskId. A null id or an id that is not in
     * the list leaves the scroll position unchanged.
     */
    public final void scrollToTask(Long taskId, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        if (taskId != null) {
            Iterator<TaskListItem> it = this.items.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                } else if (it.next().getId() == taskId.longValue()) {
                    break;
                } else {
                    index++;
                }
            }
            if (index != -1) {
                recyclerView.smoothScrollToPosition(index);
            }
        }
    }

    protected final LocalDate getDate() {
        return this.date;
    }

    protected final TaskListener getTaskListItemListener() {
        return this.taskListItemListener;
    }

    protected final List<TaskListItem> getItems() {
        return this.items;
    }

    protected final void setDate(LocalDate localDate) {
        this.date = localDate;
    }

    /**
     * Replaces the list reference without notifying any observer, so a caller that changes the
     * rows must send the change notification itself.
     */
    protected final void setItems(List<TaskListItem> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.items = list;
    }
}
