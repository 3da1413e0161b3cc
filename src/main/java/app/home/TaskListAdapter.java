/*
 * Shows one list's tasks, each row a TaskItemViewHolder wired to the adapter's task listener, drag
 * listener and edit-next callback. submitTasks takes new data: it stores the date, sorts the tasks
 * by displayOrder, diffs them against the current items with TaskListDiffCallback and dispatches
 * the changes to this adapter. Binding then gives each row its item, the stored date and its
 * position, and recycling resets the row's editor.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import app.databinding.TaskItemBinding;
import app.listeners.DragListener;
import app.listeners.TaskListener;
import app.taskrow.TaskItemViewHolder;
import app.tasks2.TaskListItem;

import com.melnetec.todolistbase.redesign.TaskListAdapterBase;

import java.time.LocalDate;

import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter for the tasks of one list, kept sorted by display order.
 */
public final class TaskListAdapter extends TaskListAdapterBase {
    public TaskListAdapter(Context context,
                           TaskListener taskListItemListener,
                           DragListener dragListener,
                           Function1 editNextTask) {
        super(context, taskListItemListener, dragListener, editNextTask);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(taskListItemListener, "taskListItemListener");
        Intrinsics.checkNotNullParameter(dragListener, "dragListener");
        Intrinsics.checkNotNullParameter(editNextTask, "editNextTask");
    }

    @Override // com.melnetec.todolistbase.redesign.TaskListAdapterBase, androidx.recyclerview.widget.RecyclerView.Adapter
    @NotNull
    public TaskItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TaskItemBinding binding = TaskItemBinding.inflate(getInflater(), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        TaskListener taskListItemListener = getTaskListItemListener();
        DragListener dragListener = getDragListener();
        // The two trailing flags are fixed at true and false for every row of this adapter.
        return new TaskItemViewHolder(binding, taskListItemListener, dragListener, getEditNextTaskCallback(), true, false);
    }

    @Override // com.melnetec.todolistbase.redesign.TaskListAdapterBase, androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(@NotNull TaskItemViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewRecycled(holder);

        // Runs after the base class's recycle handling.
        holder.resetEditor();
    }

    @Override // com.melnetec.todolistbase.redesign.TaskListAdapterBase, androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NotNull TaskItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.bind(
                (TaskListItem) super.getItemAt(position),
                getDate(),
                position
        );
        // bindLastEdited runs after bind, so it acts on a row that already shows the new item.
        super.bindLastEdited(holder);
    }

    public final void submitTasks(@NotNull List<TaskListItem> newTasks, LocalDate date) {
        Intrinsics.checkNotNullParameter(newTasks, "newTasks");

        // The date is stored before the diff is dispatched, so rows rebound by the dispatch use
        // the new date.
        setDate(date);

        // Keep the tasks in display order
        if (newTasks.size() > 1) CollectionsKt.sortWith(newTasks, new Comparator<TaskListItem>() {
            @Override
            public final int compare(TaskListItem taskListItem, TaskListItem taskListItem2) {
                return ComparisonsKt.compareValues(taskListItem.getDisplayOrder(), taskListItem2.getDisplayOrder());
            }
        });

        List<TaskListItem> list = super.getItems();
        // The old items are read before setItems replaces them; with detectMoves true, a task
        // whose position changed is reported as a move rather than a removal and an insertion.
        DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new TaskListDiffCallback(list, newTasks), true);
        Intrinsics.checkNotNullExpressionValue(calculateDiff, "calculateDiff(...)");

        // Items are replaced before dispatchUpdatesTo, so the notifications reach an adapter that
        // already holds the new list.
        super.setItems(newTasks);
        calculateDiff.dispatchUpdatesTo(this);
    }

}
