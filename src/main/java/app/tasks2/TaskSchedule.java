/*
 * Records a schedule for one task: a cron text, a type, a task id and a date range with a required
 * start and an optional end. It is a value type compared on all six fields, and only id and
 * endDate can change after construction, through their setters.
 */
package app.tasks2;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

public final class TaskSchedule {

    private long id;
    /**
     * Stored as a plain non-null string and never parsed in this class.
     */
    private String cron;
    private String type;
    private long taskId;
    private LocalDate startDate;
    /**
     * Nullable, unlike startDate; the constructor checks the other three references but not this
     * one.
     */
    private LocalDate endDate;

    public TaskSchedule(long id, String cron, String type, long taskId, LocalDate startDate, LocalDate endDate) {
        Intrinsics.checkNotNullParameter(cron, "cron");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        this.id = id;
        this.cron = cron;
        this.type = type;
        this.taskId = taskId;
        this.startDate = startDate;
        this.endDate = endDate;
    }


    public final String getCron() {
        return this.cron;
    }

    public final LocalDate getEndDate() {
        return this.endDate;
    }

    public final long getId() {
        return this.id;
    }

    public final LocalDate getStartDate() {
        return this.startDate;
    }

    public final long getTaskId() {
        return this.taskId;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskSchedule)) {
            return false;
        }
        TaskSchedule taskSchedule = (TaskSchedule) obj;
        if (this.id != taskSchedule.id) {
            return false;
        }
        // Cron texts are compared exactly, so two strings that differ only in spacing are unequal.
        if (!Intrinsics.areEqual(this.cron, taskSchedule.cron)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, taskSchedule.type)) {
            return false;
        }
        if (this.taskId != taskSchedule.taskId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startDate, taskSchedule.startDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endDate, taskSchedule.endDate)) {
            return false;
        }
        return true;
    }

    /**
     * Accepts null as well as a date, and makes no check against startDate.
     */
    public final void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    /**
     * The id is part of equals and hashCode, so changing it while the schedule is a hash key
     * leaves it filed under its old hash.
     */
    public final void setId(long id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        // The nested form expands to the usual 31-multiplier chain over id, cron, type, taskId and
        // startDate; endDate is added last, counting 0 when null.
        int iHashCode = (this.startDate.hashCode() + ((Long.hashCode(this.taskId) + ((this.type.hashCode() + ((this.cron.hashCode() + (Long.hashCode(this.id) * 31)) * 31)) * 31)) * 31)) * 31;
        LocalDate endDate = this.endDate;
        return iHashCode + (endDate == null ? 0 : endDate.hashCode());
    }

    @Override
    public String toString() {
        long id = this.id;
        String cron = this.cron;
        String type = this.type;
        long taskId = this.taskId;
        LocalDate startDate = this.startDate;
        LocalDate endDate = this.endDate;
        StringBuilder sb = new StringBuilder();
        sb.append("TaskSchedule(id=");
        sb.append(id);
        sb.append(", cron=");
        sb.append(cron);
        sb.append(", type=");
        sb.append(type);

        sb.append(", taskId=");
        sb.append(taskId);
        sb.append(", startDate=");
        sb.append(startDate);
        sb.append(", endDate=");
        sb.append(endDate);
        sb.append(")");
        return sb.toString();
    }
}
