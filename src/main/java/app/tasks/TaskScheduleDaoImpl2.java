/*
 * Loads task schedules for a date range or for an id and pairs each with the task_list_item row
 * its task_id names. getByDateRange and getAllById hand a lambda to DBUtil.performSuspending. That
 * lambda goes through a static run method to a worker that binds the arguments and reads the rows
 * twice. The first pass gathers the task ids as keys of a LongSparseArray with null values,
 * loadTaskListItems fills that map with one IN query per chunk, and the second pass wraps each
 * TaskSchedule with its looked-up item in a RepeatingTask. The map is local to each call; only
 * __db is shared.
 */
package app.tasks;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import app.tasks2.RepeatingTask;
import app.tasks2.TaskListItem;
import app.tasks2.TaskSchedule;
import app.time.LocalDateConverter;
import app.time.LocalDateTimeConverter;
import app.time.LocalTimeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO that loads task schedules and attaches the task list item each one points to
 * through task_id. Every query runs on a connection handed in by DBUtil, never on a connection
 * held by this class.
 */
public final class TaskScheduleDaoImpl2 implements DateRangeQueries {
    /**
     * The single Companion instance, reached as TaskScheduleDaoImpl2.Companion; its only method
     * reports the converters this class needs.
     */
    public static final Companion Companion = new Companion();
    /**
     * Used only to open connections through DBUtil.performSuspending; the class keeps no other
     * state between calls.
     */
    private final RoomDatabase __db;

    public TaskScheduleDaoImpl2(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Static bridge so the connection lambda can reach the private worker. The dates arrive as
     * (max, min) because that is the order of the query's placeholders.
     */
    public static List runGetByDateRange(String sql, LocalDate maxDate, LocalDate minDate, TaskScheduleDaoImpl2 dao, SQLiteConnection connection) {
        // The arguments pass through unchanged, so the caller's order decides the binding:
        // swapping maxDate and minDate would bind them to the wrong placeholders.
        return getByDateRange$lambda(sql, maxDate, minDate, dao, connection);
    }

    public static RepeatingTask runGetAllById(String sql, long id, TaskScheduleDaoImpl2 dao, SQLiteConnection connection) {
        // Returns whatever getAllById$lambda builds: a RepeatingTask, or null when the id matches
        // no row.
        return getAllById$lambda(sql, id, dao, connection);
    }

    public static Unit runLoadTaskListItems(TaskScheduleDaoImpl2 dao, SQLiteConnection connection, LongSparseArray<TaskListItem> map) {
        // Serves as the per-chunk callback for RelationUtil, so every chunk is loaded on the same
        // connection as the outer query.
        return loadTaskListItems$lambda(dao, connection, map);
    }

    /**
     * Fills _tmpMap in place: each key is a task_list_item id, and each value starts null and
     * becomes the loaded item. Keys with no matching row keep their null value, and an empty map
     * returns without touching the database.
     */
    private final void loadTaskListItems(SQLiteConnection _connection, LongSparseArray<TaskListItem> _tmpMap) {
        // The map is empty when the first pass found no rows, so no IN query with zero
        // placeholders is prepared.
        if (_tmpMap.isEmpty()) {
            return;
        }
        // Large key sets are fetched chunk by chunk
        if (_tmpMap.size() > 999) {
            // Over 999 keys, RelationUtil splits the map into smaller maps and calls back here for
            // each one. This keeps every IN list at or below 999 bound parameters, so 2500 keys
            // run as three queries.
            RelationUtil.recursiveFetchLongSparseArray(_tmpMap, false, map -> runLoadTaskListItems(this, _connection, map));
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The columns are listed by name instead of *, which fixes them at positions 0 to 10 for
        // the reads below.
        sb.append("SELECT `id`,`description`,`is_complete`,`type`,`task_list_id`,`display_order`,`reminder_time`,`reminder_shown_date_time`,`was_reminder_dismissed`,`priority`,`task_schedule_id` FROM `task_list_item` WHERE `id` IN (");
        // Adds one "?" per key, comma separated, so 3 keys give "?,?,?". The binding loop below
        // must bind exactly that many values.
        StringUtil.appendPlaceholders(sb, _tmpMap.size());
        sb.append(")");
        String sql = sb.toString();
        SQLiteStatement statement = _connection.prepare(sql);
        int size = _tmpMap.size();
        // SQLite parameters are 1-based, so key i of the map binds to index i+1.
        int argIndex = 1;
        for (int i = 0; i < size; i++) {
            statement.bindLong(argIndex, _tmpMap.keyAt(i));
            argIndex++;
        }
        try {
            // getColumnIndex returns -1 for a missing column instead of throwing, unlike the
            // getColumnIndexOrThrow calls in the other two workers.
            int itemKeyIndex = SQLiteStatementUtil.getColumnIndex(statement, "id");
            // If the result has no id column, no rows can be matched back to keys, so the map is
            // left with all null values.
            if (itemKeyIndex == -1) {
                return;
            }
            while (statement.step()) {
                // Read through the looked-up index to find the map key; position 0, read below, is
                // the same id column.
                long itemKey = statement.getLong(itemKeyIndex);
                // Only rows whose id was requested are stored, so no keys are added to the map
                // beyond those passed in.
                if (_tmpMap.containsKey(itemKey)) {
                    // These reads use fixed positions that follow the column list in the SELECT
                    // above. Changing that list means renumbering every index here.
                    long id = statement.getLong(0);
                    String description = statement.isNull(1) ? null : statement.getText(1);
                    // Booleans are stored as integers, and any non-zero value reads as true.
                    boolean isComplete = ((int) statement.getLong(2)) != 0;
                    String type = statement.isNull(3) ? null : statement.getText(3);
                    long taskListId = statement.getLong(4);
                    // The (int) cast keeps the low 32 bits, so only values within the int range
                    // come through unchanged.
                    int displayOrder = (int) statement.getLong(5);
                    String reminderTimeText = statement.isNull(6) ? null : statement.getText(6);
                    // reminder_time and reminder_shown_date_time are stored as text. The
                    // converters turn them into LocalTime and LocalDateTime and receive null for a
                    // NULL column.
                    LocalTime time = LocalTimeConverter.parseTime(reminderTimeText);
                    String reminderShownText = statement.isNull(7) ? null : statement.getText(7);
                    LocalDateTime reminderShownDateTime = LocalDateTimeConverter.parseDateTime(reminderShownText);
                    // The last three columns work as follows: was_reminder_dismissed reads true
                    // for any non-zero value, priority is cast to int, and task_schedule_id
                    // becomes a boxed Long, or null when the column is NULL.
                    TaskListItem taskListItem = new TaskListItem(id, description, isComplete, type, taskListId, displayOrder, time, reminderShownDateTime, ((int) statement.getLong(8)) != 0, (int) statement.getLong(9), statement.isNull(10) ? null : Long.valueOf(statement.getLong(10)));
                    // Replaces the null placeholder for this key, so after the loop a key's value
                    // is null only if no row came back for it.
                    _tmpMap.put(itemKey, taskListItem);
                }
            }
        } finally {
            // Runs even when a converter or constructor throws, so the statement is closed on
            // every path out of the try.
            statement.close();
        }
    }

    private static final Unit loadTaskListItems$lambda(TaskScheduleDaoImpl2 dao, SQLiteConnection _connection, LongSparseArray<TaskListItem> _tmpMap) {
        dao.loadTaskListItems(_connection, _tmpMap);
        // Returning Unit.INSTANCE lets this method back the callback given to RelationUtil, which
        // must return a value.
        return Unit.INSTANCE;
    }

    /**
     * Returns the first matching schedule with its item attached, or null when no row matches.
     */
    private static final RepeatingTask getAllById$lambda(String sql, long id, TaskScheduleDaoImpl2 dao, SQLiteConnection _connection) {
        // The finally block below closes this statement on every path out of the try, including
        // the exception thrown for a null startDate.
        SQLiteStatement statement = _connection.prepare(sql);
        RepeatingTask result;
        try {
            // The id fills the single placeholder of "id IS ?".
            statement.bindLong(1, id);
            // These six lookups throw before any row is read if the result lacks a column, so a
            // missing column fails the call instead of returning partial data.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int cronIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cron");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int taskIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_id");
            int startDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start_date");
            int endDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "end_date");
            // Stays null unless the second pass finds a row, which is how an unknown id becomes a
            // null result.
            result = null;
            // Collect the task ids first, then load the related items
            LongSparseArray<TaskListItem> items = new LongSparseArray<>();
            while (statement.step()) {
                // Duplicate task ids collapse into one key. For example, three schedules with
                // task_id 7 leave one entry, so item 7 is loaded once and shared by all three.
                items.put(statement.getLong(taskIdIndex), null);
            }
            // reset() rewinds the statement so the second pass reads the rows again from the
            // start. The bound id stays in place, so the same rows come back.
            statement.reset();
            // Runs on the same connection while this statement stays open; loadTaskListItems
            // prepares and closes its own statement.
            dao.loadTaskListItems(_connection, items);
            // Only the first row is turned into a result, even if the query matches more than one
            // row.
            if (statement.step()) {
                long scheduleId = statement.getLong(idIndex);
                String cron = statement.getText(cronIndex);
                String type = statement.getText(typeIndex);
                long taskId = statement.getLong(taskIdIndex);
                LocalDate startDate = LocalDateConverter.parseDate(statement.isNull(startDateIndex) ? null : statement.getText(startDateIndex));
                // start_date must be present. A null value, or text the converter turns into null,
                // fails the whole read with an exception.
                if (startDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                }
                // end_date may be NULL, giving a null endDate. Unlike startDate, no check follows,
                // so a schedule without an end is read normally.
                LocalDate endDate = LocalDateConverter.parseDate(statement.isNull(endDateIndex) ? null : statement.getText(endDateIndex));
                TaskSchedule taskSchedule = new TaskSchedule(scheduleId, cron, type, taskId, startDate, endDate);
                // Can be null when no task_list_item exists for this task_id. RepeatingTask then
                // receives a null item.
                TaskListItem taskListItem = items.get(statement.getLong(taskIdIndex));
                result = new RepeatingTask(taskSchedule, taskListItem);
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Same two-pass pattern as getAllById, but every matching row becomes one entry of the list.
     * An empty list is returned when nothing matches.
     */
    private static final List getByDateRange$lambda(String sql, LocalDate maxDate, LocalDate minDate, TaskScheduleDaoImpl2 dao, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        List list;
        try {
            String maxDateText = LocalDateConverter.formatDate(maxDate);
            if (maxDateText == null) {
                // A null date binds SQL NULL. Comparisons with NULL are never true, so a null
                // maxDate yields no rows.
                statement.bindNull(1);
            } else {
                // Placeholder 1 sits in "start_date <= ?", so maxDate excludes schedules that
                // start after the range.
                statement.bindText(1, maxDateText);
            }
            String minDateText = LocalDateConverter.formatDate(minDate);
            // Placeholder 2 sits in "? <= end_date". A null minDate makes that comparison unknown,
            // so only schedules with end_date IS NULL still pass.
            if (minDateText == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, minDateText);
            }
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int cronIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cron");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int taskIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_id");
            int startDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start_date");
            int endDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "end_date");
            // Collect the task ids first, then load the related items
            LongSparseArray<TaskListItem> items = new LongSparseArray<>();
            while (statement.step()) {
                items.put(statement.getLong(taskIdIndex), null);
            }
            // The rewind keeps both date bindings, so the loop below meets the same rows the first
            // loop collected keys for.
            statement.reset();
            dao.loadTaskListItems(_connection, items);
            // Created after the item load. If no row matched, the loop below never runs and the
            // empty list is returned.
            list = new ArrayList<>();
            while (statement.step()) {
                long scheduleId = statement.getLong(idIndex);
                String cron = statement.getText(cronIndex);
                String type = statement.getText(typeIndex);
                long taskId = statement.getLong(taskIdIndex);
                LocalDate startDate = LocalDateConverter.parseDate(statement.isNull(startDateIndex) ? null : statement.getText(startDateIndex));
                if (startDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                }
                LocalDate endDate = LocalDateConverter.parseDate(statement.isNull(endDateIndex) ? null : statement.getText(endDateIndex));
                TaskSchedule taskSchedule = new TaskSchedule(scheduleId, cron, type, taskId, startDate, endDate);
                // Looks up by the same task_id that was collected as a key in the first pass; the
                // result is null when no item row has that id.
                TaskListItem taskListItem = items.get(statement.getLong(taskIdIndex));
                list.add(new RepeatingTask(taskSchedule, taskListItem));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Implements the suspend function from Java: the Continuation is passed on, and the Object
     * returned is either the list or the coroutine suspension marker from
     * DBUtil.performSuspending.
     */
    @Override
    public Object getByDateRange(LocalDate minDate, LocalDate maxDate, Continuation continuation) {
        // A schedule is returned when its active span overlaps the range: it starts on or before
        // maxDate, and it either has no end or ends on or after minDate. For days 10 to 20, a
        // schedule starting on day 15 with no end is returned, while one that ended on day 9 is
        // not.
        final String sql = "SELECT * FROM task_schedule WHERE (start_date <= ?) AND (end_date IS NULL OR ? <= end_date)";
        // The two true flags ask for a read-only connection inside a transaction. A transaction
        // lets the two passes and the item load see the same data.
        return DBUtil.performSuspending(__db, true, true,
                (SQLiteConnection _connection) -> runGetByDateRange(sql, maxDate, minDate, this, _connection),
                continuation);
    }

    /**
     * Follows the same pattern for one id; the result, a RepeatingTask or null, comes back through
     * the Continuation as in getByDateRange.
     */
    @Override
    public Object getAllById(long id, Continuation continuation) {
        // "IS ?" is used where "= ?" would also work. It matches the same way here, since id is
        // bound as a non-null long.
        final String sql = "SELECT * FROM task_schedule WHERE id IS ?";
        return DBUtil.performSuspending(__db, true, true,
                (SQLiteConnection _connection) -> runGetAllById(sql, id, this, _connection),
                continuation);
    }

    public static final class Companion {
        /**
         * Private, so the static Companion field holds the only instance.
         */
        private Companion() {}

        /**
         * This DAO needs no extra type converters, so the list is empty.
         */
        public final List getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }
}
