/*
 * Room update adapter for task_schedule: it writes all six columns of one TaskSchedule, with its
 * dates formatted as text or bound as NULL, onto the row whose id matches.
 */
package app.tasks;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import app.time.LocalDateConverter;
import app.tasks2.TaskSchedule;

public final class TaskScheduleUpdateAdapter extends EntityDeleteOrUpdateAdapter<TaskSchedule> {
    TaskScheduleUpdateAdapter() {
    }

    @Override
    protected String createQuery() {
        // The id is both written and used as the key, so the row keeps its id. A schedule whose id
        // is not in the table updates nothing, and OR ABORT fails the statement on a constraint
        // conflict.
        return "UPDATE OR ABORT `task_schedule` SET `id` = ?,`cron` = ?,`type` = ?,`task_id` = ?,`start_date` = ?,`end_date` = ? WHERE `id` = ?";
    }

    @Override
    protected void bind(SQLiteStatement statement, TaskSchedule taskSchedule) {
        statement.bindLong(1, taskSchedule.getId());
        statement.bindText(2, taskSchedule.getCron());
        statement.bindText(3, taskSchedule.getType());
        statement.bindLong(4, taskSchedule.getTaskId());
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

        // Parameter 7 is the WHERE `id` = ? key.
        statement.bindLong(7, taskSchedule.getId());
    }
}
