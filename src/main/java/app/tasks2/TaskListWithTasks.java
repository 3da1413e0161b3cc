/*
 * Bundles a TaskList with its list of TaskListItem entries, compared as a value over both. The
 * masked constructor can put an empty list in place of the tasks.
 */
package app.tasks2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TaskListWithTasks {
    private TaskList taskList;
    /**
     * Stored as given, without copying, so later changes to the caller's list show through
     * getTasks, equals and hashCode.
     */
    private List<TaskListItem> tasks;

    public TaskListWithTasks(TaskList taskList, List<TaskListItem> tasks) {
        Intrinsics.checkNotNullParameter(taskList, "taskList");
        Intrinsics.checkNotNullParameter(tasks, "tasks");
        this.taskList = taskList;
        this.tasks = tasks;
    }

    // Uses the default task list when bit 2 of the mask is set.
    public TaskListWithTasks(TaskList taskList, List<TaskListItem> list, int mask, DefaultConstructorMarker marker) {
        // Only bit value 2, the second parameter, is read; the taskList argument always passes
        // through and is still null-checked.
        this(taskList, (mask & 2) != 0 ? CollectionsKt.emptyList() : list);
    }

    public final TaskList getTaskList() {
        return this.taskList;
    }

    public final List<TaskListItem> getTasks() {
        return this.tasks;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskListWithTasks)) {
            return false;
        }
        TaskListWithTasks taskListWithTasks = (TaskListWithTasks) obj;
        if (!Intrinsics.areEqual(this.taskList, taskListWithTasks.taskList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tasks, taskListWithTasks.tasks)) {
            // List equality is element by element and in order, so the same items in another order
            // make two bundles unequal.
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.tasks.hashCode() + (this.taskList.hashCode() * 31);
    }

    @Override
    public String toString() {
        TaskList taskList = this.taskList;
        List list = this.tasks;
        return "TaskListWithTasks(taskList=" + taskList + ", tasks=" + list + ")";
    }
}
