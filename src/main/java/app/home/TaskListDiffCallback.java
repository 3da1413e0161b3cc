/*
 * Compares two task lists by position for DiffUtil.calculateDiff: rows match when their ids are
 * equal, and a matched row is unchanged when isContentEqual holds. Both lists are kept by
 * reference, so they must not change while the diff runs.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

import app.tasks2.TaskListItem;

import java.util.List;

public final class TaskListDiffCallback extends DiffUtil.Callback {
    private final List<TaskListItem> newTasks;
    private final List<TaskListItem> oldTasks;

    public TaskListDiffCallback(List<TaskListItem> oldTaskList, List<TaskListItem> newTaskList) {
        Intrinsics.checkNotNullParameter(oldTaskList, "oldTaskList");
        Intrinsics.checkNotNullParameter(newTaskList, "newTaskList");

        this.oldTasks = oldTaskList;
        this.newTasks = newTaskList;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        TaskListItem oldTask = (TaskListItem) this.oldTasks.get(oldItemPosition);
        TaskListItem newTask = (TaskListItem) this.newTasks.get(newItemPosition);

        // Identity is by id alone, so a task that moved in the order still counts as the same
        // item.
        return oldTask.getId() == newTask.getId();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        TaskListItem oldTask = (TaskListItem) this.oldTasks.get(oldItemPosition);
        TaskListItem newTask = (TaskListItem) this.newTasks.get(newItemPosition);

        // DiffUtil calls this only for pairs that areItemsTheSame accepted.
        return oldTask.isContentEqual(newTask);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getNewListSize() {
        return this.newTasks.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getOldListSize() {
        return this.oldTasks.size();
    }
}
