/*
 * Describes a dated task list by id, date and type, as a value type compared on all three fields.
 * A second constructor fills in id and date from a bit mask, and the nested Companion holds no
 * members of its own.
 */
package app.tasks2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

public final class TaskList {
    public static final Companion Companion = new Companion(null);

    private long id;
    private LocalDate date;
    private String type;

    public TaskList(long id, LocalDate date, String type) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.date = date;
        this.type = type;
    }

    // Uses the default value for each parameter whose bit is set in mask.
    public TaskList(long id, LocalDate date, String type, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 gives id 0 and bit 2 gives today's date from LocalDate.now(), so mask 3 builds
        // TaskList(0, today, type); type is never defaulted and is still null-checked by the main
        // constructor.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? LocalDate.now() : date, type);
    }

    public final LocalDate getDate() {
        return this.date;
    }

    public final long getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskList)) {
            return false;
        }
        TaskList taskList = (TaskList) obj;
        if (this.id != taskList.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, taskList.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, taskList.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain over id, date and type in that order, matching the fields
        // that equals compares.
        return this.type.hashCode() + ((this.date.hashCode() + (Long.hashCode(this.id) * 31)) * 31);
    }

    @Override
    public String toString() {
        long id = this.id;
        LocalDate localDate = this.date;
        String type = this.type;
        StringBuilder sb = new StringBuilder();
        sb.append("TaskList(id=");
        sb.append(id);
        sb.append(", date=");
        sb.append(localDate);
        sb.append(", type=");
        sb.append(type);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes a marker it never reads and only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
