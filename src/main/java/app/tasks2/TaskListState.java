/*
 * Summarizes a dated task list as a count of complete tasks and a count of all tasks, compared as
 * a value over all three fields.
 */
package app.tasks2;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

public final class TaskListState {
    private LocalDate date;
    private int completeTaskCount;
    private int totalTaskCount;

    public TaskListState(LocalDate date, int completeTaskCount, int totalTaskCount) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
        this.completeTaskCount = completeTaskCount;
        this.totalTaskCount = totalTaskCount;
    }

    public final boolean isComplete() {
        // Compares the two counts only: 3 of 3 and 0 of 0 both report complete, 2 of 3 does not,
        // and since the constructor checks no range, 5 of 3 reports incomplete.
        return this.completeTaskCount == this.totalTaskCount;
    }

    public final LocalDate getDate() {
        return this.date;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskListState)) {
            return false;
        }
        TaskListState taskListState = (TaskListState) obj;
        if (!Intrinsics.areEqual(this.date, taskListState.date)) {
            return false;
        }
        if (this.completeTaskCount != taskListState.completeTaskCount) {
            return false;
        }
        if (this.totalTaskCount != taskListState.totalTaskCount) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a date hash h with 2 of 5 tasks complete gives (h * 31 + 2) * 31 + 5, which is
        // 961h + 67.
        return (((this.date.hashCode() * 31) + this.completeTaskCount) * 31) + this.totalTaskCount;
    }

    @Override
    public String toString() {
        return "TaskListState(date=" + this.date + ", completeTaskCount=" + this.completeTaskCount + ", totalTaskCount=" + this.totalTaskCount + ")";
    }
}
