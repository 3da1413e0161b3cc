/*
 * Holds one task entry in a list: its text, completion, type, owning list id, display order,
 * reminder state, priority and optional schedule id. Instances change through setters, while copy,
 * copy$default and the copying constructor build new items field by field. Two masked entry points
 * fill parameters from a bit mask, one with defaults and one with the receiver's current values.
 * equals and hashCode cover all eleven fields, whereas isContentEqual leaves out id.
 */
package app.tasks2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.time.LocalDateTime;
import java.time.LocalTime;

public final class TaskListItem {
    /**
     * Left at 0 by the four-argument constructor; only the constructors and setId write it.
     */
    private long id;
    /**
     * Nullable; reset sets it to the empty string rather than null, and hasDescription treats null
     * and blank alike.
     */
    private String description;
    private boolean complete;
    private String type;
    private long taskListId;
    /**
     * Part of both equals and isContentEqual, so moving an item to another position makes it
     * unequal to its earlier copy.
     */
    private int displayOrder;
    private LocalTime reminderTime;
    /**
     * Set through setReminderShownDateTime; dismissShownReminder acts only when this is non-null,
     * and reset clears it.
     */
    private LocalDateTime reminderShownDateTime;
    private boolean wasReminderDismissed;
    /**
     * Stored as an int, but setPriorityFlag writes only 1 or 0 and hasPriority tests for a value
     * above 0, so a negative value counts as no priority.
     */
    private int priority;
    /**
     * Boxed so that null can mean the item has no schedule, which is exactly what hasTaskSchedule
     * tests.
     */
    private Long taskScheduleId;

    public TaskListItem(long id, String description, boolean complete, String type, long taskListId, int displayOrder, LocalTime reminderTime, LocalDateTime reminderShownDateTime, boolean wasReminderDismissed, int priority, Long taskScheduleId) {
        this.id = id;
        this.description = description;
        this.complete = complete;
        this.type = type;
        this.taskListId = taskListId;
        this.displayOrder = displayOrder;
        this.reminderTime = reminderTime;
        this.reminderShownDateTime = reminderShownDateTime;
        this.wasReminderDismissed = wasReminderDismissed;
        this.priority = priority;
        this.taskScheduleId = taskScheduleId;
    }

    // Uses the default value for each parameter whose bit is set in mask.
    public TaskListItem(long id, String description, boolean complete, String type, long taskListId, int displayOrder, LocalTime reminderTime, LocalDateTime reminderShownDateTime, boolean wasReminderDismissed, int priority, Long taskScheduleId, int mask, DefaultConstructorMarker marker) {
        // Each bit picks one parameter in declaration order, from 1 for id up to 1024 for
        // taskScheduleId; numbers default to 0, booleans to false and references to null. Example:
        // mask 6 replaces description with null and complete with false and keeps the other nine
        // arguments.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? null : description, (mask & 4) != 0 ? false : complete, (mask & 8) != 0 ? null : type, (mask & 16) != 0 ? 0L : taskListId, (mask & 32) != 0 ? 0 : displayOrder, (mask & 64) != 0 ? null : reminderTime, (mask & 128) != 0 ? null : reminderShownDateTime, (mask & 256) != 0 ? false : wasReminderDismissed, (mask & 512) != 0 ? 0 : priority, (mask & 1024) != 0 ? null : taskScheduleId);
    }

    public TaskListItem(TaskListItem taskListItem) {
        // Copies field references as they are, so the new item shares the same String, LocalTime,
        // LocalDateTime and Long objects, all of which are immutable types.
        this(taskListItem.id, taskListItem.description, taskListItem.complete, taskListItem.type, taskListItem.taskListId, taskListItem.displayOrder, taskListItem.reminderTime, taskListItem.reminderShownDateTime, taskListItem.wasReminderDismissed, taskListItem.priority, taskListItem.taskScheduleId);
        Intrinsics.checkNotNullParameter(taskListItem, "source");
    }

    public TaskListItem(String description, String type, long taskListId, int displayOrder) {
        // Mask 2005 keeps only description, type and displayOrder; the rest take defaults.
        this(0L, description, false, type, 0L, displayOrder, null, null, false, 0, null, 2005, null);
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(type, "type");
        // Bit 16 of 2005 is set, so taskListId arrives as 0 from the masked constructor and gets
        // its real value only here, after delegation.
        this.taskListId = taskListId;
    }

    // Takes the current value for each parameter whose bit is set in mask.
    public static TaskListItem copy$default(TaskListItem taskListItem, long id, String description, boolean complete, String type, long taskListId, int displayOrder, LocalTime reminderTime, LocalDateTime reminderShownDateTime, boolean wasReminderDismissed, int priority, Long taskScheduleId, int mask, Object obj) {
        // Mirrors the masked constructor: a set bit keeps the receiver's value and a clear bit
        // takes the argument. Example: mask 2046 sets every bit but 1, so the result differs from
        // the receiver only in its id.
        return taskListItem.copy((mask & 1) != 0 ? taskListItem.id : id, (mask & 2) != 0 ? taskListItem.description : description, (mask & 4) != 0 ? taskListItem.complete : complete, (mask & 8) != 0 ? taskListItem.type : type, (mask & 16) != 0 ? taskListItem.taskListId : taskListId, (mask & 32) != 0 ? taskListItem.displayOrder : displayOrder, (mask & 64) != 0 ? taskListItem.reminderTime : reminderTime, (mask & 128) != 0 ? taskListItem.reminderShownDateTime : reminderShownDateTime, (mask & 256) != 0 ? taskListItem.wasReminderDismissed : wasReminderDismissed, (mask & 512) != 0 ? taskListItem.priority : priority, (mask & 1024) != 0 ? taskListItem.taskScheduleId : taskScheduleId);
    }

    public final void setReminderTime(LocalTime localTime) {
        this.reminderTime = localTime;
    }

    public final void setTaskScheduleId(Long taskScheduleId) {
        this.taskScheduleId = taskScheduleId;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setWasReminderDismissed(boolean wasReminderDismissed) {
        this.wasReminderDismissed = wasReminderDismissed;
    }

    public final void setPriorityFlag(boolean hasPriority) {
        // Any true collapses to 1, so a priority of 3 set earlier through setPriority becomes 1
        // after setPriorityFlag(true).
        this.priority = hasPriority ? 1 : 0;
    }

    public final boolean isContentEqual(TaskListItem taskListItem) {
        // Returns false for null and otherwise checks every field except id, so an item and a copy
        // that differ only by id match here but not under equals.
        return taskListItem != null && this.taskListId == taskListItem.taskListId && this.complete == taskListItem.complete && this.displayOrder == taskListItem.displayOrder && Intrinsics.areEqual(this.description, taskListItem.description) && Intrinsics.areEqual(this.type, taskListItem.type) && Intrinsics.areEqual(this.reminderTime, taskListItem.reminderTime) && Intrinsics.areEqual(this.reminderShownDateTime, taskListItem.reminderShownDateTime) && this.wasReminderDismissed == taskListItem.wasReminderDismissed && this.priority == taskListItem.priority && Intrinsics.areEqual(this.taskScheduleId, taskListItem.taskScheduleId);
    }

    public final TaskListItem copy(long id, String description, boolean complete, String type, long taskListId, int displayOrder, LocalTime reminderTime, LocalDateTime reminderShownDateTime, boolean wasReminderDismissed, int priority, Long taskScheduleId) {
        // Builds a fresh item through the main constructor, which makes no null checks, so any
        // reference field may be null.
        return new TaskListItem(id, description, complete, type, taskListId, displayOrder, reminderTime, reminderShownDateTime, wasReminderDismissed, priority, taskScheduleId);
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDescriptionOrEmpty() {
        String str = this.description;
        // Gives "" in place of null; a blank description is returned unchanged.
        return str == null ? "" : str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskListItem)) {
            return false;
        }
        TaskListItem taskListItem = (TaskListItem) obj;
        if (this.id != taskListItem.id) {
            return false;
        }
        // Nullable references go through Intrinsics.areEqual, so two null fields count as equal
        // rather than throwing.
        if (!Intrinsics.areEqual(this.description, taskListItem.description)) {
            return false;
        }
        if (this.complete != taskListItem.complete) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, taskListItem.type)) {
            return false;
        }
        if (this.taskListId != taskListItem.taskListId) {
            return false;
        }
        if (this.displayOrder != taskListItem.displayOrder) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reminderTime, taskListItem.reminderTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reminderShownDateTime, taskListItem.reminderShownDateTime)) {
            return false;
        }
        if (this.wasReminderDismissed != taskListItem.wasReminderDismissed) {
            return false;
        }
        if (this.priority != taskListItem.priority) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taskScheduleId, taskListItem.taskScheduleId)) {
            return false;
        }
        return true;
    }

    public final int getDisplayOrder() {
        return this.displayOrder;
    }

    public final boolean hasDescription() {
        String str = this.description;
        // A null description counts as having none, and so does a blank one.
        return (str == null || StringsKt.isBlank(str)) ? false : true;
    }

    public final boolean hasReminderTime() {
        // True whenever a time is set, whether or not the reminder has been shown or dismissed.
        return this.reminderTime != null;
    }

    @Override
    public int hashCode() {
        // Example: an item whose fields are all 0, false or null still gets a non-zero hash, since
        // Boolean.hashCode(false) is 1237.
        int iHashCode = Long.hashCode(this.id) * 31;
        // The hash follows the same field order as equals. Null references add 0, and Boolean.hashCode maps
        // each boolean to an int.
        int r = ((iHashCode + (this.description == null ? 0 : this.description.hashCode())) * 31 + Boolean.hashCode(this.complete)) * 31;
        r = (((r + (this.type == null ? 0 : this.type.hashCode())) * 31 + Long.hashCode(this.taskListId)) * 31 + this.displayOrder) * 31;
        r = (r + (this.reminderTime == null ? 0 : this.reminderTime.hashCode())) * 31;
        r = (((r + (this.reminderShownDateTime == null ? 0 : this.reminderShownDateTime.hashCode())) * 31
                + Boolean.hashCode(this.wasReminderDismissed)) * 31
                + this.priority) * 31;
        return r + (this.taskScheduleId != null
                ? this.taskScheduleId.hashCode()
                : 0);
    }

    public final long getId() {
        return this.id;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final LocalDateTime getReminderShownDateTime() {
        return this.reminderShownDateTime;
    }

    public final LocalTime getReminderTime() {
        return this.reminderTime;
    }

    public final long getTaskListId() {
        return this.taskListId;
    }

    public final Long getTaskScheduleId() {
        return this.taskScheduleId;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isWasReminderDismissed() {
        return this.wasReminderDismissed;
    }

    public final boolean isComplete() {
        return this.complete;
    }

    // Kotlin reads and writes this as the property complete.
    public final boolean getComplete() {
        return this.complete;
    }

    // Kotlin reads and writes this as the property wasReminderDismissed.
    public final boolean getWasReminderDismissed() {
        return this.wasReminderDismissed;
    }

    // Kotlin reads these as the properties hasDescription and hasReminder.
    public final boolean getHasDescription() {
        return hasDescription();
    }

    public final boolean getHasReminder() {
        return hasReminderTime();
    }

    public final boolean hasPriority() {
        return this.priority > 0;
    }

    public final boolean hasTaskSchedule() {
        return this.taskScheduleId != null;
    }

    // A reminder that has already been shown counts as dismissed.
    public final void dismissShownReminder() {
        if (this.reminderShownDateTime != null && !this.wasReminderDismissed) {
            // Never clears the flag, and with no shown time it leaves an undismissed reminder as
            // it is.
            this.wasReminderDismissed = true;
        }
    }

    @Override
    public String toString() {
        // The complete field is labelled isComplete here, while every other field appears under
        // its declared name.
        long id = this.id;
        String description = this.description;
        boolean complete = this.complete;
        String type = this.type;
        long taskListId = this.taskListId;
        int displayOrder = this.displayOrder;
        LocalTime localTime = this.reminderTime;
        LocalDateTime localDateTime = this.reminderShownDateTime;
        boolean wasReminderDismissed = this.wasReminderDismissed;
        int priority = this.priority;
        Long taskScheduleId = this.taskScheduleId;
        StringBuilder sb = new StringBuilder();
        sb.append("TaskListItem(id=");
        sb.append(id);
        sb.append(", description=");
        sb.append(description);
        sb.append(", isComplete=");
        sb.append(complete);
        sb.append(", type=");
        sb.append(type);
        sb.append(", taskListId=");
        sb.append(taskListId);
        sb.append(", displayOrder=");
        sb.append(displayOrder);
        sb.append(", reminderTime=");
        sb.append(localTime);
        sb.append(", reminderShownDateTime=");
        sb.append(localDateTime);
        sb.append(", wasReminderDismissed=");
        sb.append(wasReminderDismissed);
        sb.append(", priority=");
        sb.append(priority);
        sb.append(", taskScheduleId=");
        sb.append(taskScheduleId);
        sb.append(")");
        return sb.toString();
    }


    /**
     * Blanks the content but keeps id, type, taskListId and displayOrder, so the item's identity,
     * list and position survive; returns this so calls can be chained.
     */
    public final TaskListItem reset() {
        // The empty string rather than null, so getDescription stays non-null after a reset while
        // hasDescription still reports false.
        this.description = "";
        this.complete = false;
        this.reminderTime = null;
        this.reminderShownDateTime = null;
        this.wasReminderDismissed = false;
        this.priority = 0;
        this.taskScheduleId = null;
        return this;
    }

    public final void setComplete(boolean complete) {
        this.complete = complete;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setPriority(int priority) {
        // Takes any int without checks; hasPriority reads only values above 0 as set.
        this.priority = priority;
    }

    public final void setReminderShownDateTime(LocalDateTime localDateTime) {
        this.reminderShownDateTime = localDateTime;
    }

}
