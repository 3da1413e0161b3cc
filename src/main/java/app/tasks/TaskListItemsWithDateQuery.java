/*
 * Supplies pages of items, each paired with its list's date, to Room's paging library.
 * LimitOffsetPagingSource is given the raw query and the names of the two tables to watch. It
 * builds each page's query and calls convertRows, which runs that query on a read-only connection
 * from the DAO's database and turns every row into a TaskListItemWithDate. Column lookups here
 * allow for missing columns, because the SQL comes from the caller rather than being fixed.
 */
package app.tasks;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.time.LocalDateConverter;
import app.time.LocalDateTimeConverter;
import app.time.LocalTimeConverter;
import app.tasks2.TaskListItem;
import app.tasks2.TaskListItemWithDate;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class TaskListItemsWithDateQuery extends LimitOffsetPagingSource<TaskListItemWithDate> {
    /**
     * Used only to reach the DAO's database through TaskListItemDao_Impl.getDatabase.
     */
    final TaskListItemDao_Impl repository;

    /**
     * The trailing strings are the table names passed to the base class, which it watches for
     * invalidation.
     */
    TaskListItemsWithDateQuery(RoomRawQuery query, TaskListItemDao_Impl taskListItemDao, RoomDatabase roomDatabase, String... strings) {
        super(query, roomDatabase, strings);
        this.repository = taskListItemDao;
    }

    @Override
    protected Object convertRows(RoomRawQuery query, int limit, Continuation continuation) {
        // Runs the page query outside a transaction and resolves to the mapped list of rows.
        return DBUtil.performSuspending(TaskListItemDao_Impl.getDatabase(repository), true, false,
                connection -> queryItemsWithDateOnConnection(query, connection), continuation);
    }

    // Columns may be missing from a raw query; absent ones fall back to defaults.
    private static final List queryItemsWithDateOnConnection(RoomRawQuery limitOffsetQuery, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(limitOffsetQuery.getSql());
        // Applies the query's bindings right after prepare, so every placeholder is set before the
        // first step.
        limitOffsetQuery.getBindingFunction().invoke(statement);
        try {
            List result;
            // getColumnIndex returns -1 for a column the result lacks, where getColumnIndexOrThrow
            // would throw.
            int dateIndex = SQLiteStatementUtil.getColumnIndex(statement, "date");
            int idIndex = SQLiteStatementUtil.getColumnIndex(statement, "id");
            int descriptionIndex = SQLiteStatementUtil.getColumnIndex(statement, "description");
            int isCompleteIndex = SQLiteStatementUtil.getColumnIndex(statement, "is_complete");
            int typeIndex = SQLiteStatementUtil.getColumnIndex(statement, "type");
            int taskListIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "task_list_id");
            int displayOrderIndex = SQLiteStatementUtil.getColumnIndex(statement, "display_order");
            int reminderTimeIndex = SQLiteStatementUtil.getColumnIndex(statement, "reminder_time");
            int reminderShownDateTimeIndex = SQLiteStatementUtil.getColumnIndex(statement, "reminder_shown_date_time");
            int wasReminderDismissedIndex = SQLiteStatementUtil.getColumnIndex(statement, "was_reminder_dismissed");
            int priorityIndex = SQLiteStatementUtil.getColumnIndex(statement, "priority");
            int taskScheduleIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "task_schedule_id");
            result = new ArrayList();
            while (statement.step()) {
                // date is mandatory. A result without a date column throws on its first row, but
                // an empty result returns an empty list without ever reaching this check.
                if (dateIndex == -1) {
                    throw new IllegalStateException("Missing value for a NON-NULL column 'date', found NULL value instead.");
                }
                LocalDate parseDate = LocalDateConverter.parseDate(statement.isNull(dateIndex) ? null : statement.getText(dateIndex));
                // A NULL date, or text the converter turns into null, also throws, so every
                // returned pair carries a date.
                if (parseDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                }
                // Absent columns take fixed defaults: 0 for id, taskListId, displayOrder and
                // priority, false for the booleans, and null for text, times and the schedule id.
                long id = idIndex == -1 ? 0L : statement.getLong(idIndex);
                String description = descriptionIndex == -1 || statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
                boolean isComplete;
                if (isCompleteIndex == -1) {
                    isComplete = false;
                } else {
                    isComplete = (int) statement.getLong(isCompleteIndex) != 0;
                }
                String type = typeIndex == -1 || statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
                long taskListId = taskListIdIndex == -1 ? 0L : statement.getLong(taskListIdIndex);
                int displayOrder = displayOrderIndex == -1 ? 0 : (int) statement.getLong(displayOrderIndex);
                // A present column holding NULL still goes through the converter with null; only
                // an absent column skips the converter.
                LocalTime reminderTime = reminderTimeIndex == -1 ? null : LocalTimeConverter.parseTime(statement.isNull(reminderTimeIndex) ? null : statement.getText(reminderTimeIndex));
                LocalDateTime reminderShownDateTime = reminderShownDateTimeIndex == -1 ? null : LocalDateTimeConverter.parseDateTime(statement.isNull(reminderShownDateTimeIndex) ? null : statement.getText(reminderShownDateTimeIndex));
                boolean wasReminderDismissed;
                if (wasReminderDismissedIndex == -1) {
                    wasReminderDismissed = false;
                } else {
                    wasReminderDismissed = (int) statement.getLong(wasReminderDismissedIndex) != 0;
                }
                int priority = priorityIndex == -1 ? 0 : (int) statement.getLong(priorityIndex);
                Long taskScheduleId = null;
                // Both checks matter: -1 means the column is absent, and a present NULL would
                // otherwise read as 0.
                if (taskScheduleIdIndex != -1 && !statement.isNull(taskScheduleIdIndex)) {
                    taskScheduleId = statement.getLong(taskScheduleIdIndex);
                }
                TaskListItem item = new TaskListItem(id, description, isComplete, type, taskListId, displayOrder, reminderTime, reminderShownDateTime, wasReminderDismissed, priority, taskScheduleId);
                // One pair per row, in row order, combining the item with the date parsed above.
                result.add(new TaskListItemWithDate(item, parseDate));
            }
            return result;
        } finally {
            // Closes the statement both on return and when the date checks throw.
            statement.close();
        }
    }
}
