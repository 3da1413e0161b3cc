/*
 * Attaches a date to a TaskListItem, both required, as a value equal only when the item and the
 * date are both equal.
 */
package app.tasks2;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

public final class TaskListItemWithDate {

    /**
     * Held by reference, so edits made through the item's setters also change this pair's equals
     * and hashCode results.
     */
    private final TaskListItem task;
    private LocalDate date;

    public TaskListItemWithDate(TaskListItem task, LocalDate date) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(date, "date");
        this.task = task;
        this.date = date;
    }

    public final LocalDate getDate() {
        return this.date;
    }

    public final TaskListItem getTask() {
        return this.task;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskListItemWithDate)) {
            return false;
        }
        TaskListItemWithDate taskListItemWithDate = (TaskListItemWithDate) obj;
        if (!Intrinsics.areEqual(this.task, taskListItemWithDate.task)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, taskListItemWithDate.date)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // task.hashCode() covers every TaskListItem field, so the hash shifts if the item is
        // changed while this pair sits in a hash set or map.
        return this.date.hashCode() + (this.task.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "TaskListItemWithDate(task=" + this.task + ", date=" + this.date + ")";
    }
}
