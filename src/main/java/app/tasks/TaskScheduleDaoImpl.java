/*
 * Room-backed data access for task schedules and their task list items. Each public method hands a
 * block to DBUtil.performSuspending, which runs it on a database connection from a coroutine and
 * returns either the block's result or the coroutine suspension marker. Writes pass the read-only
 * flag as false and ask for a transaction; reads pass it as true and run without one. Inserts and
 * updates of TaskSchedule go through the two adapter fields, while deletes and queries prepare raw
 * SQL on the connection and map columns by name into TaskSchedule or TaskListItem objects. Every
 * prepared statement is closed in a finally block, so a failing bind, step or row conversion still
 * releases it.
 */
package app.tasks;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.time.LocalDateConverter;
import app.time.LocalDateTimeConverter;
import app.time.LocalTimeConverter;
import app.tasks2.TaskListItem;
import app.tasks2.TaskSchedule;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class TaskScheduleDaoImpl implements TaskDao {

    /**
     * Shared holder whose only member returns an empty Kotlin list.
     */
    public static final TaskScheduleDaoCompanion Companion = new TaskScheduleDaoCompanion();

    /**
     * Source of the connection for every operation, always reached through
     * DBUtil.performSuspending rather than used for SQL directly.
     */
    private final RoomDatabase database;

    /**
     * Builds and binds the INSERT for one TaskSchedule; used by insert and insertAll to hand back
     * row ids.
     */
    private final EntityInsertAdapter<TaskSchedule> insertAdapter;

    /**
     * Builds and binds the UPDATE keyed by the schedule's id; used only by update.
     */
    private final EntityDeleteOrUpdateAdapter<TaskSchedule> updateAdapter;

    /**
     * Both adapters are created once here, so every call on this DAO shares the same two
     * instances.
     */
    public TaskScheduleDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new TaskScheduleInsertAdapter();
        this.updateAdapter = new TaskScheduleUpdateAdapter();
    }

    @Override
    public Object insertAll(List list, Continuation continuation) {
        // Runs as a writing transaction, so an insert that aborts part way fails the whole call;
        // on success it completes with a long array holding one row id per list element.
        return DBUtil.performSuspending(
                database,
                false,
                true,
                _connection -> insertSchedulesAndGetIds(list, _connection),
                continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        // Removes every row of task_schedule in one writing transaction; on an empty table it
        // simply changes nothing.
        Object result = DBUtil.performSuspending(
                database,
                false,
                true,
                _connection -> executeStatement("DELETE FROM task_schedule", _connection),
                continuation);
        // Pass the suspension marker through, otherwise the call has completed.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        // The Unit the block returns is dropped and Unit is returned directly, since the caller
        // expects no result.
        return Unit.INSTANCE;
    }

    @Override
    public Object getAll(Continuation continuation) {
        // Read-only and outside a transaction; completes with a list that is empty when the table
        // has no rows.
        return DBUtil.performSuspending(database, true, false,
                _connection -> readAllSchedules("SELECT * FROM task_schedule", _connection), continuation);
    }

    @Override
    public Object deleteTaskListItemsByScheduleId(long scheduleId, Continuation continuation) {
        // With a bound long, IS ? acts like = here, so every item whose task_schedule_id equals
        // scheduleId is deleted, and items whose schedule id is NULL are never matched.
        Object result = DBUtil.performSuspending(database, false, true,
                _connection -> bindLongAndExecute("DELETE FROM task_list_item WHERE task_schedule_id IS ?", scheduleId, _connection),
                continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object getTaskListItemsByScheduleId(long scheduleId, Continuation continuation) {
        // Completes with every item of the schedule in the order the query yields them, or an
        // empty list when none match.
        return DBUtil.performSuspending(
                database, true, false,
                _connection -> readTaskItemsByScheduleId(
                        "SELECT * FROM task_list_item WHERE task_schedule_id IS ?",
                        scheduleId, _connection),
                continuation);
    }

    @Override
    public Object getTaskListItemsAfterDate(long scheduleId, LocalDate date, Continuation continuation) {
        // Joins each item to its task list and keeps rows whose date is strictly greater than the
        // bound date, so an item dated exactly on that day is left out; the schedule id is the
        // second parameter.
        return DBUtil.performSuspending(database, true, false,
                _connection -> readTaskItemsAfterDate("SELECT tli.* FROM task_list_item tli INNER JOIN task_list tl ON tl.id = tli.task_list_id WHERE date > ? AND task_schedule_id = ? ",
                        date, scheduleId, _connection), continuation);
    }

    @Override
    public Object getById(long id, Continuation continuation) {
        // Completes with the matching schedule, or with null when no row has that id.
        return DBUtil.performSuspending(database, true, false,
                _connection -> readScheduleById("SELECT * FROM task_schedule WHERE id IS ?", id, _connection), continuation);
    }

    @Override
    public Object insert(TaskSchedule item, Continuation continuation) {
        // Completes with the row id of the inserted schedule as a long.
        return DBUtil.performSuspending(database, false, true,
                _connection -> insertScheduleAndGetId(item, _connection), continuation);
    }

    @Override
    public Object update(TaskSchedule item, Continuation continuation) {
        // An id that matches no row changes nothing and raises no error, and the number of
        // affected rows is not reported back.
        Object result = DBUtil.performSuspending(database, false, true,
                _connection -> updateScheduleOnConnection(item, _connection), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteById(long id, Continuation continuation) {
        // Deleting an id that does not exist is not an error; no row is removed.
        Object result = DBUtil.performSuspending(database, false, true,
                _connection -> bindLongAndExecute("DELETE FROM task_schedule WHERE id IS ?", id, _connection),
                continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    private long insertScheduleAndGetId(TaskSchedule taskSchedule, SQLiteConnection connection) {
        return insertAdapter.insertAndReturnId(connection, taskSchedule);
    }

    /**
     * Inserts the whole list on the caller's connection, so it shares the transaction opened by
     * insertAll.
     */
    private long[] insertSchedulesAndGetIds(List<TaskSchedule> taskSchedules, SQLiteConnection connection) {
        return insertAdapter.insertAndReturnIdsArray(connection, taskSchedules);
    }

    /**
     * Returns Unit so the lambda has the result shape that performSuspending expects from a block.
     */
    private Unit updateScheduleOnConnection(TaskSchedule taskSchedule, SQLiteConnection connection) {
        updateAdapter.handle(connection, taskSchedule);
        return Unit.INSTANCE;
    }

    /**
     * Column indexes are looked up by name before stepping, so a missing column throws even when
     * no row matches. Only the first row is read, and obj stays null when the query returns
     * nothing.
     */
    private static TaskSchedule readScheduleById(String sql, long id, SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.bindLong(1, id);
            int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "cron");
            int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type");
            int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "task_id");
            int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "start_date");
            int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "end_date");
            TaskSchedule obj = null;
            if (stmt.step()) {
                long scheduleId = stmt.getLong(columnIndex);
                String cron = stmt.getText(columnIndex2);
                String type = stmt.getText(columnIndex3);
                long taskId = stmt.getLong(columnIndex4);
                // start_date is required: a NULL column, or text the converter turns into null,
                // throws IllegalStateException, which still passes through the finally block that
                // closes the statement.
                LocalDate startDate = LocalDateConverter.parseDate(
                        stmt.isNull(columnIndex5) ? null : stmt.getText(columnIndex5));
                if (startDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                }
                // end_date may stay null, giving a schedule with no end.
                LocalDate endDate = LocalDateConverter.parseDate(
                        stmt.isNull(columnIndex6) ? null : stmt.getText(columnIndex6));
                obj = new TaskSchedule(scheduleId, cron, type, taskId, startDate, endDate);
            }
            return obj;
        } finally {
            stmt.close();
        }
    }

    /**
     * One step is enough for a statement with no parameters and no result rows, such as the
     * table-wide delete.
     */
    private static Unit executeStatement(String sql, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Binds the single long to parameter index 1 and steps once; both id-keyed deletes share this
     * helper.
     */
    private static Unit bindLongAndExecute(String sql, long id, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, id);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the same column mapping as readScheduleById but loops over every row; one row with a
     * NULL start_date aborts the whole read, and no partial list is returned.
     */
    private static List<TaskSchedule> readAllSchedules(String sql, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            int idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int cronIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cron");
            int typeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int taskIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_id");
            int startDateIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start_date");
            int endDateIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "end_date");
            List<TaskSchedule> result = new ArrayList<>();
            while (statement.step()) {
                long id = statement.getLong(idIdx);
                String cron = statement.getText(cronIdx);
                String type = statement.getText(typeIdx);
                long taskId = statement.getLong(taskIdIdx);
                LocalDate startDate = LocalDateConverter.parseDate(
                        statement.isNull(startDateIdx) ? null : statement.getText(startDateIdx));
                if (startDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                }
                LocalDate endDate = LocalDateConverter.parseDate(
                        statement.isNull(endDateIdx) ? null : statement.getText(endDateIdx));
                result.add(new TaskSchedule(id, cron, type, taskId, startDate, endDate));
            }
            return result;
        } finally {
            statement.close();
        }
    }

    /**
     * Maps each row into a TaskListItem. description, type and task_schedule_id become null when
     * their column is NULL, while the two flags are read as numbers and compared with zero.
     */
    private static List<TaskListItem> readTaskItemsByScheduleId(String sql, long scheduleId, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, scheduleId);
            int idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int descIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
            int compIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_complete");
            int typeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int taskListIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_list_id");
            int orderIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "display_order");
            int remindIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_time");
            int shownIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_shown_date_time");
            int dismissIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "was_reminder_dismissed");
            int priorityIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "priority");
            int scheduleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_schedule_id");
            List<TaskListItem> result = new ArrayList<>();
            while (statement.step()) {
                // is_complete and was_reminder_dismissed become booleans after narrowing to int,
                // so 1 gives true and 0 gives false. display_order and priority are narrowed to
                // int, and the schedule id is boxed as a Long so that NULL can be kept as null.
                result.add(
                        new TaskListItem(
                                statement.getLong(idIdx),
                                statement.isNull(descIdx) ? null : statement.getText(descIdx),
                                (int) statement.getLong(compIdx) != 0,
                                statement.isNull(typeIdx) ? null : statement.getText(typeIdx),
                                statement.getLong(taskListIdx),
                                (int) statement.getLong(orderIdx),
                                LocalTimeConverter.parseTime(statement.isNull(remindIdx) ? null : statement.getText(remindIdx)),
                                LocalDateTimeConverter.parseDateTime(
                                        statement.isNull(shownIdx) ? null : statement.getText(shownIdx)
                                ),
                                (int) statement.getLong(dismissIdx) != 0,
                                (int) statement.getLong(priorityIdx),
                                statement.isNull(scheduleIdx) ? null : Long.valueOf(statement.getLong(
                                        scheduleIdx
                                ))
                        )
                );
            }
            return result;
        } finally {
            statement.close();
        }
    }

    /**
     * Uses the same row mapping as readTaskItemsByScheduleId, with the two parameters bound in the
     * order their placeholders appear in the SQL.
     */
    private static List<TaskListItem> readTaskItemsAfterDate(String sql, LocalDate date, long scheduleId, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            String dateString = LocalDateConverter.formatDate(date);
            // When formatting yields null, NULL is bound, and in SQL date > NULL is never true, so
            // the query then returns no rows.
            if (dateString == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, dateString);
            }
            // Index 2 is the task_schedule_id placeholder, which is the second ? in the WHERE
            // clause.
            statement.bindLong(2, scheduleId);
            int idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int descIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
            int compIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_complete");
            int typeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int taskListIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_list_id");
            int orderIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "display_order");
            int remindIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_time");
            int shownIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_shown_date_time");
            int dismissIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "was_reminder_dismissed");
            int priorityIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "priority");
            int scheduleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_schedule_id");
            List<TaskListItem> result = new ArrayList<>();
            while (statement.step()) {
                result.add(
                        new TaskListItem(
                                statement.getLong(idIdx),
                                statement.isNull(descIdx) ? null : statement.getText(descIdx),
                                (int) statement.getLong(compIdx) != 0,
                                statement.isNull(typeIdx) ? null : statement.getText(typeIdx),
                                statement.getLong(taskListIdx),
                                (int) statement.getLong(orderIdx),
                                LocalTimeConverter.parseTime(statement.isNull(remindIdx) ? null : statement.getText(remindIdx)),
                                LocalDateTimeConverter.parseDateTime(
                                        statement.isNull(shownIdx) ? null : statement.getText(shownIdx)
                                ),
                                (int) statement.getLong(dismissIdx) != 0,
                                (int) statement.getLong(priorityIdx),
                                statement.isNull(scheduleIdx) ? null : Long.valueOf(statement.getLong(
                                        scheduleIdx
                                ))
                        )
                );
            }
            return result;
        } finally {
            statement.close();
        }
    }

    /**
     * Reached through the static Companion field; the private constructor means the class is
     * instantiated only from inside the enclosing class, which creates that one instance.
     */
    public static final class TaskScheduleDaoCompanion {
        private TaskScheduleDaoCompanion() {
        }

        /**
         * Returns Kotlin's shared immutable empty list, without a type parameter.
         */
        public final List emptyList() {
            return CollectionsKt.emptyList();
        }
    }
}
