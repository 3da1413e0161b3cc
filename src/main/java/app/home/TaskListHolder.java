/*
 * A row view holder that finds the nested TaskListRecyclerView in its item view, sets it up once
 * in the constructor, and on each bind hands it the whole TaskListWithTasks, which may be null.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.TaskListener;
import app.res3.ViewIds;
import app.tasks2.TaskListWithTasks;

import com.melnetec.todolistbase.redesign.TaskListRecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Row of a {@link BaseTaskListAdapter} holding the nested list of one task list's tasks.
 */
public final class TaskListHolder extends RecyclerView.ViewHolder {
    private final TaskListRecyclerView taskList;

    public TaskListHolder(@NotNull View itemView, @NotNull TaskListener taskListItemListener, SparseArray<View> headerViews) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(taskListItemListener, "taskListItemListener");

        TaskListRecyclerView taskListRecycler = itemView.findViewById(ViewIds.taskListRecycler);

        // The listener and header views are bound once per holder here, not on each bind, so a
        // recycled row keeps the header views it was created with.
        taskListRecycler.bindAdapter(taskListItemListener, headerViews);
        taskListRecycler.setNestedScrollingEnabled(false);
        taskListRecycler.setHasFixedSize(true);
        Intrinsics.checkNotNullExpressionValue(taskListRecycler, "apply(...)");

        this.taskList = taskListRecycler;
    }

    public final void bindTasks(TaskListWithTasks taskListWithTasks) {
        this.taskList.setTaskListWithTasks(taskListWithTasks);
    }
}
