/*
 * Rewrites every column of the task_list_item row whose id matches the entity, using UPDATE OR
 * ABORT so that a constraint conflict fails the statement. An entity whose id has no row changes
 * nothing and causes no error.
 */
package app.tasks;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import app.time.LocalDateTimeConverter;
import app.time.LocalTimeConverter;
import app.tasks2.TaskListItem;

public final class TaskListItemUpdateAbortAdapter extends EntityDeleteOrUpdateAdapter<TaskListItem> {
    TaskListItemUpdateAbortAdapter() {
    }

    @Override
    protected String createQuery() {
        // Twelve placeholders: eleven SET values in column order, then the id again for the WHERE
        // clause, so id is written back to its own value.
        return "UPDATE OR ABORT `task_list_item` SET `id` = ?,`description` = ?,`is_complete` = ?,`type` = ?,`task_list_id` = ?,`display_order` = ?,`reminder_time` = ?,`reminder_shown_date_time` = ?,`was_reminder_dismissed` = ?,`priority` = ?,`task_schedule_id` = ? WHERE `id` = ?";
    }

    @Override
    protected void bind(SQLiteStatement statement, TaskListItem entity) {
        // Placeholder 1 is the SET value for id; it is the same id bound for the match at
        // placeholder 12.
        statement.bindLong(1, entity.getId());
        String description = entity.getDescription();
        if (description == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, description);
        }
        // Stored as 1 or 0.
        statement.bindLong(3, entity.isComplete() ? 1 : 0);
        String type = entity.getType();
        if (type == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, type);
        }
        statement.bindLong(5, entity.getTaskListId());
        statement.bindLong(6, (long) entity.getDisplayOrder());
        // Formatted text, or SQL NULL when the converter returns null.
        String reminderTimeString = LocalTimeConverter.formatTime(entity.getReminderTime());
        if (reminderTimeString == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, reminderTimeString);
        }
        String reminderShownDateTimeString = LocalDateTimeConverter.formatDateTime(entity.getReminderShownDateTime());
        if (reminderShownDateTimeString == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, reminderShownDateTimeString);
        }
        statement.bindLong(9, entity.isWasReminderDismissed() ? 1 : 0);
        statement.bindLong(10, (long) entity.getPriority());
        Long taskScheduleId = entity.getTaskScheduleId();
        if (taskScheduleId == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, taskScheduleId);
        }
        // The WHERE key, bound from the same getId as placeholder 1, so a row is only ever updated
        // in place and never moved to a new id.
        statement.bindLong(12, entity.getId());
    }
}
