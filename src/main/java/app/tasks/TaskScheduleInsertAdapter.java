/*
 * Room insert adapter for task_schedule: it supplies the INSERT text and binds one TaskSchedule
 * into its six placeholders, turning the dates into text with LocalDateConverter and binding NULL
 * when that yields null.
 */
package app.tasks;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import app.time.LocalDateConverter;
import app.tasks2.TaskSchedule;

public final class TaskScheduleInsertAdapter extends EntityInsertAdapter<TaskSchedule> {
    TaskScheduleInsertAdapter() {
    }

    @Override
    protected String createQuery() {
        // nullif(?, 0) stores a bound id of 0 as NULL, so a schedule built with id 0 is inserted
        // without an explicit id; OR ABORT makes a conflicting row fail the statement.
        return "INSERT OR ABORT INTO `task_schedule` (`id`,`cron`,`type`,`task_id`,`start_date`,`end_date`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    protected void bind(SQLiteStatement statement, TaskSchedule taskSchedule) {
        statement.bindLong(
            1, taskSchedule.getId()
        );
        statement.bindText(
            2, taskSchedule.getCron()
        );
        statement.bindText(
            3, taskSchedule.getType()
        );
        statement.bindLong(
            4, taskSchedule.getTaskId()
        );
        String startDateString = LocalDateConverter.formatDate(taskSchedule.getStartDate());
        if (startDateString == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, startDateString);
        }
        String endDateString = LocalDateConverter.formatDate(taskSchedule.getEndDate());
        if (endDateString == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, endDateString);
        }
    }
}
