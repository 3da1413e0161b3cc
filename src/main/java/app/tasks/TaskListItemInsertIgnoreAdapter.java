/*
 * Binds every field of a TaskListItem into an INSERT OR IGNORE statement for task_list_item. A row
 * that would conflict with a constraint is skipped without error, so the other items of a batch
 * insert still go in.
 */
package app.tasks;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.time.LocalDateTimeConverter;
import app.time.LocalTimeConverter;
import app.tasks2.TaskListItem;

public final class TaskListItemInsertIgnoreAdapter extends EntityInsertAdapter<TaskListItem> {
    TaskListItemInsertIgnoreAdapter() {
    }

    @Override
    protected String createQuery() {
        // nullif maps an id of 0 to NULL so the database picks the key; a nonzero id already in
        // use makes OR IGNORE skip the row.
        return "INSERT OR IGNORE INTO `task_list_item` (`id`,`description`,`is_complete`,`type`,`task_list_id`,`display_order`,`reminder_time`,`reminder_shown_date_time`,`was_reminder_dismissed`,`priority`,`task_schedule_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SQLiteStatement statement, TaskListItem entity) {
        // Placeholder order matches the column list: 1 is id, up to 11 for task_schedule_id.
        statement.bindLong(1, entity.getId());
        String description = entity.getDescription();
        if (description == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, description);
        }
        // Stored as 1 for true and 0 for false.
        statement.bindLong(3, entity.isComplete() ? 1 : 0);
        String type = entity.getType();
        if (type == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, type);
        }
        statement.bindLong(5, entity.getTaskListId());
        statement.bindLong(6, (long) entity.getDisplayOrder());
        // Formatted time text, or SQL NULL when the converter returns null.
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
        // A null schedule id becomes SQL NULL rather than 0.
        Long taskScheduleId = entity.getTaskScheduleId();
        if (taskScheduleId == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, taskScheduleId);
        }
    }
}
