/*
 * Binds every field of a TaskListItem into an INSERT OR ABORT statement for task_list_item. A key
 * or other constraint conflict makes the statement fail instead of being skipped, and that failure
 * reaches the DAO's insert.
 */
package app.tasks;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.time.LocalDateTimeConverter;
import app.time.LocalTimeConverter;
import app.tasks2.TaskListItem;

public final class TaskListItemInsertAdapter extends EntityInsertAdapter<TaskListItem> {
    TaskListItemInsertAdapter() {
    }

    @Override
    protected String createQuery() {
        // nullif turns a bound id of 0 into NULL, so the database assigns the key; any other id is
        // inserted as given and conflicts if it already exists.
        return "INSERT OR ABORT INTO `task_list_item` (`id`,`description`,`is_complete`,`type`,`task_list_id`,`display_order`,`reminder_time`,`reminder_shown_date_time`,`was_reminder_dismissed`,`priority`,`task_schedule_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SQLiteStatement statement, TaskListItem entity) {
        // Placeholder numbers follow the column list in order, from 1 for id to 11 for
        // task_schedule_id.
        statement.bindLong(1, entity.getId());
        String description = entity.getDescription();
        if (description == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, description);
        }
        // Booleans are stored as 1 or 0, matching the nonzero test the DAO uses when reading.
        statement.bindLong(3, entity.isComplete() ? 1 : 0);
        String type = entity.getType();
        if (type == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, type);
        }
        statement.bindLong(5, entity.getTaskListId());
        statement.bindLong(6, (long) entity.getDisplayOrder());
        // Times are stored as converter-formatted text; a null result is bound as SQL NULL so the
        // column stays empty rather than holding text.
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
        // A null schedule id is bound as NULL rather than 0, keeping the column's nullability.
        Long taskScheduleId = entity.getTaskScheduleId();
        if (taskScheduleId == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, taskScheduleId);
        }
    }
}
