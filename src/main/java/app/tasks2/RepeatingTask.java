/*
 * Pairs a required TaskSchedule with a TaskListItem that may be null, as a value whose equality,
 * hash and text form cover both parts.
 */
package app.tasks2;

import kotlin.jvm.internal.Intrinsics;

public final class RepeatingTask {
    private TaskSchedule schedule;
    /**
     * May be null, because the constructor checks only schedule; equals, hashCode and toString
     * each handle a null task.
     */
    private TaskListItem task;

    public RepeatingTask(TaskSchedule schedule, TaskListItem task) {
        Intrinsics.checkNotNullParameter(schedule, "schedule");
        this.schedule = schedule;
        this.task = task;
    }

    public final TaskSchedule getSchedule() {
        return this.schedule;
    }

    public final TaskListItem getTask() {
        return this.task;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RepeatingTask)) {
            return false;
        }
        RepeatingTask repeatingTask = (RepeatingTask) obj;
        if (!Intrinsics.areEqual(this.schedule, repeatingTask.schedule)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.task, repeatingTask.task)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int iHashCode = this.schedule.hashCode() * 31;
        TaskListItem taskListItem = this.task;
        // A null task adds 0, so a pair with no task hashes to schedule.hashCode() * 31.
        return iHashCode + (taskListItem == null ? 0 : taskListItem.hashCode());
    }

    @Override
    public String toString() {
        return "RepeatingTask(schedule=" + this.schedule + ", task=" + this.task + ")";
    }
}
