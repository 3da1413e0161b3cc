/*
 * Maps rows of the task_list_item table, read alone or joined to task_list, to TaskListItem
 * objects and writes them back for the TaskOrderDao interface. Each public suspending method
 * passes a lambda to DBUtil.performSuspending. That call runs the lambda on a connection from the
 * shared database and returns either the finished result or the coroutine suspension marker. Reads
 * ask for a read-only connection without a transaction, while writes ask for a writable one inside
 * a transaction. Read lambdas call one private static row reader per query shape, and write
 * lambdas call one of five entity adapters built once in the constructor. Paging is handed to
 * TaskListItemsWithDateQuery, which reaches this object's database through the static getDatabase
 * accessor.
 */
package app.tasks;

import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import app.time.LocalDateConverter;
import app.time.LocalDateTimeConverter;
import app.time.LocalTimeConverter;
import app.tasks2.TaskListItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TaskListItemDao_Impl implements TaskOrderDao {
    /**
     * Singleton companion instance created with a null marker; its one shown member returns an
     * empty list.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Database passed to every performSuspending call; the connections that the lambdas and
     * adapters receive come from it.
     */
    private final RoomDatabase db;
    /**
     * INSERT OR IGNORE adapter used by insertAll, so a row that conflicts with a constraint is
     * skipped instead of failing the whole batch.
     */
    private final EntityInsertAdapter<TaskListItem> insertIgnoreAdapter;
    /**
     * INSERT OR ABORT adapter used by insert, so a conflict throws and the surrounding write
     * transaction is undone.
     */
    private final EntityInsertAdapter<TaskListItem> insertAdapter;
    /**
     * Deletes by id alone; shared by delete and deleteAll.
     */
    private final EntityDeleteOrUpdateAdapter<TaskListItem> deleteAdapter;
    /**
     * UPDATE OR ABORT by id; shared by update and updateAll, where any constraint conflict throws.
     */
    private final EntityDeleteOrUpdateAdapter<TaskListItem> updateAdapter;
    /**
     * UPDATE OR IGNORE by id; used only by updateAllIgnoringConflicts, where a conflicting row is
     * left as it was.
     */
    private final EntityDeleteOrUpdateAdapter<TaskListItem> updateIgnoreAdapter;

    /**
     * Builds each adapter once, and every later call on this DAO reuses the same five instances.
     */
    public TaskListItemDao_Impl(RoomDatabase db) {
        this.db = db;
        insertIgnoreAdapter = new TaskListItemInsertIgnoreAdapter();
        insertAdapter = new TaskListItemInsertAdapter();
        deleteAdapter = new TaskListItemDeleteAdapter();
        updateAdapter = new TaskListItemUpdateAbortAdapter();
        updateIgnoreAdapter = new TaskListItemUpdateIgnoreAdapter();
    }

    /**
     * Static accessor that lets TaskListItemsWithDateQuery, which keeps a reference to this DAO,
     * run its page queries on the same private database.
     */
    public static final RoomDatabase getDatabase(TaskListItemDao_Impl dao) {
        return dao.db;
    }

    /**
     * Prepares the SQL, looks up all eleven column positions by name once, then steps through
     * every row and builds one TaskListItem per row. getColumnIndexOrThrow fails before any row is
     * read if the result lacks a column. An empty table gives an empty list, not null.
     */
    private static final List queryAll(String sql, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List list;
        try {
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
            int isCompleteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_complete");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int taskListIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_list_id");
            int displayOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "display_order");
            int reminderTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_time");
            int reminderShownDateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_shown_date_time");
            int wasReminderDismissedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "was_reminder_dismissed");
            int priorityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "priority");
            int taskScheduleIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_schedule_id");
            list = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                // A NULL description stays null; getText is only called on non-NULL values.
                String description = statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
                // Booleans are stored as integers: 0 reads as false, and any other value, such as
                // 1 or 2, reads as true.
                boolean isComplete = (int) statement.getLong(isCompleteIndex) != 0;
                String type = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
                long taskListId = statement.getLong(taskListIdIndex);
                // display_order is read as a 64-bit integer and narrowed to the entity's int
                // field.
                int displayOrder = (int) statement.getLong(displayOrderIndex);
                // A NULL column reaches the converter as null, and whatever the converter returns
                // is stored unchanged.
                LocalTime reminderTime = LocalTimeConverter.parseTime(statement.isNull(reminderTimeIndex) ? null : statement.getText(reminderTimeIndex));
                LocalDateTime reminderShownDateTime = LocalDateTimeConverter.parseDateTime(statement.isNull(reminderShownDateTimeIndex) ? null : statement.getText(reminderShownDateTimeIndex));
                boolean wasReminderDismissed = (int) statement.getLong(wasReminderDismissedIndex) != 0;
                int priority = (int) statement.getLong(priorityIndex);
                // task_schedule_id is nullable, so NULL is kept as null instead of the 0 that
                // SQLite's integer read would give.
                Long taskScheduleId = statement.isNull(taskScheduleIdIndex) ? null : Long.valueOf(statement.getLong(taskScheduleIdIndex));
                // Argument order must match the TaskListItem constructor: id, description,
                // isComplete, type, taskListId, displayOrder, reminderTime, reminderShownDateTime,
                // wasReminderDismissed, priority, taskScheduleId.
                list.add(new TaskListItem(id, description, isComplete, type, taskListId, displayOrder, reminderTime, reminderShownDateTime, wasReminderDismissed, priority, taskScheduleId));
            }
        } finally {
            // Runs on success and on any exception from a lookup, step or converter, so the
            // statement is never left open by this method.
            statement.close();
        }
        return list;
    }

    /**
     * Same row mapping as queryAll after binding the list id to the single placeholder; for
     * example, taskListId 7 returns only the items of list 7, and an unknown id returns an empty
     * list.
     */
    private static final List queryByTaskListId(String sql, long taskListId, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List list;
        try {
            statement.bindLong(1, taskListId);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
            int isCompleteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_complete");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int taskListIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_list_id");
            int displayOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "display_order");
            int reminderTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_time");
            int reminderShownDateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_shown_date_time");
            int wasReminderDismissedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "was_reminder_dismissed");
            int priorityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "priority");
            int taskScheduleIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_schedule_id");
            list = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                String description = statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
                boolean isComplete = (int) statement.getLong(isCompleteIndex) != 0;
                String type = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
                // Named apart from the parameter; given the WHERE clause it always equals
                // taskListId.
                long itemTaskListId = statement.getLong(taskListIdIndex);
                int displayOrder = (int) statement.getLong(displayOrderIndex);
                LocalTime reminderTime = LocalTimeConverter.parseTime(statement.isNull(reminderTimeIndex) ? null : statement.getText(reminderTimeIndex));
                LocalDateTime reminderShownDateTime = LocalDateTimeConverter.parseDateTime(statement.isNull(reminderShownDateTimeIndex) ? null : statement.getText(reminderShownDateTimeIndex));
                boolean wasReminderDismissed = (int) statement.getLong(wasReminderDismissedIndex) != 0;
                int priority = (int) statement.getLong(priorityIndex);
                Long taskScheduleId = statement.isNull(taskScheduleIdIndex) ? null : Long.valueOf(statement.getLong(taskScheduleIdIndex));
                TaskListItem item;
                item = new TaskListItem(id, description, isComplete, type, itemTaskListId, displayOrder, reminderTime, reminderShownDateTime, wasReminderDismissed, priority, taskScheduleId);
                list.add(item);
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Returns the largest display_order within one list, or null when the list has no items. MAX
     * over zero rows still produces one row holding NULL, so step succeeds and the isNull check is
     * what yields null. For example, orders 0, 3 and 5 give 5, and an empty list gives null rather
     * than 0.
     */
    private static final Integer queryMaxDisplayOrder(String sql, long taskListId, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, taskListId);
            return statement.step() && !statement.isNull(0) ? Integer.valueOf((int) statement.getLong(0)) : null;
        } finally {
            statement.close();
        }
    }

    /**
     * Binds the formatted date and the schedule id, then reads only the first row of the join, if
     * there is one. Any further matches are never stepped to, and no match gives null.
     */
    private static final TaskListItem queryByDateAndSchedule(String sql, LocalDate date, long taskScheduleId, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        TaskListItem item;
        try {
            String dateString = LocalDateConverter.formatDate(date);
            // A null formatted date is bound as SQL NULL. With the IS operator in the query, NULL
            // matches rows whose date is NULL, whereas = would match nothing.
            if (dateString == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, dateString);
            }
            // Second placeholder is the schedule id that follows tl.date in the WHERE clause.
            statement.bindLong(2, taskScheduleId);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
            int isCompleteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_complete");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int taskListIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_list_id");
            int displayOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "display_order");
            int reminderTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_time");
            int reminderShownDateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_shown_date_time");
            int wasReminderDismissedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "was_reminder_dismissed");
            int priorityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "priority");
            int taskScheduleIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_schedule_id");
            // Stays null when step finds no row.
            item = null;
            if (statement.step()) {
                long id = statement.getLong(idIndex);
                String description = statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
                boolean isComplete = (int) statement.getLong(isCompleteIndex) != 0;
                String type = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
                long taskListId = statement.getLong(taskListIdIndex);
                int displayOrder = (int) statement.getLong(displayOrderIndex);
                LocalTime reminderTime = LocalTimeConverter.parseTime(statement.isNull(reminderTimeIndex) ? null : statement.getText(reminderTimeIndex));
                LocalDateTime reminderShownDateTime = LocalDateTimeConverter.parseDateTime(statement.isNull(reminderShownDateTimeIndex) ? null : statement.getText(reminderShownDateTimeIndex));
                boolean wasReminderDismissed = (int) statement.getLong(wasReminderDismissedIndex) != 0;
                int priority = (int) statement.getLong(priorityIndex);
                Long itemTaskScheduleId = statement.isNull(taskScheduleIdIndex) ? null : Long.valueOf(statement.getLong(taskScheduleIdIndex));
                item = new TaskListItem(id, description, isComplete, type, taskListId, displayOrder, reminderTime, reminderShownDateTime, wasReminderDismissed, priority, itemTaskScheduleId);
            }
        } finally {
            statement.close();
        }
        return item;
    }

    /**
     * Collects only the selected item ids for lists on the given date whose items have a reminder
     * time. Rows come in SQLite's order because the query has no ORDER BY, and no match gives an
     * empty list.
     */
    private static final List queryItemIdsWithReminder(String sql, LocalDate date, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List list;
        try {
            String dateString = LocalDateConverter.formatDate(date);
            // Same null-to-NULL binding rule as queryByDateAndSchedule.
            if (dateString == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, dateString);
            }
            list = new ArrayList();
            while (statement.step()) {
                // Column 0 is tli.id, the only column the query selects, so no name lookup is
                // needed.
                list.add(Long.valueOf(statement.getLong(0)));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Looks up one item by id. Together with the query's LIMIT 1, the single step means the result
     * is that item or null when no row has the id.
     */
    private static final TaskListItem queryById(String sql, long itemId, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        TaskListItem item;
        try {
            statement.bindLong(1, itemId);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
            int isCompleteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_complete");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int taskListIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_list_id");
            int displayOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "display_order");
            int reminderTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_time");
            int reminderShownDateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_shown_date_time");
            int wasReminderDismissedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "was_reminder_dismissed");
            int priorityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "priority");
            int taskScheduleIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_schedule_id");
            // Stays null when the id has no row.
            item = null;
            if (statement.step()) {
                long id = statement.getLong(idIndex);
                String description = statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
                boolean isComplete = (int) statement.getLong(isCompleteIndex) != 0;
                String type = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
                long taskListId = statement.getLong(taskListIdIndex);
                int displayOrder = (int) statement.getLong(displayOrderIndex);
                LocalTime reminderTime = LocalTimeConverter.parseTime(statement.isNull(reminderTimeIndex) ? null : statement.getText(reminderTimeIndex));
                LocalDateTime reminderShownDateTime = LocalDateTimeConverter.parseDateTime(statement.isNull(reminderShownDateTimeIndex) ? null : statement.getText(reminderShownDateTimeIndex));
                boolean wasReminderDismissed = (int) statement.getLong(wasReminderDismissedIndex) != 0;
                int priority = (int) statement.getLong(priorityIndex);
                Long taskScheduleId = statement.isNull(taskScheduleIdIndex) ? null : Long.valueOf(statement.getLong(taskScheduleIdIndex));
                item = new TaskListItem(id, description, isComplete, type, taskListId, displayOrder, reminderTime, reminderShownDateTime, wasReminderDismissed, priority, taskScheduleId);
            }
        } finally {
            statement.close();
        }
        return item;
    }

    /**
     * Applies the queryAll row mapping to the items whose owning task_list row has the given date,
     * after binding the formatted date with the same null-to-NULL rule.
     */
    private static final List queryByDate(String sql, LocalDate date, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List list;
        try {
            String dateString = LocalDateConverter.formatDate(date);
            if (dateString == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, dateString);
            }
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
            int isCompleteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_complete");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int taskListIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_list_id");
            int displayOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "display_order");
            int reminderTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_time");
            int reminderShownDateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_shown_date_time");
            int wasReminderDismissedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "was_reminder_dismissed");
            int priorityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "priority");
            int taskScheduleIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "task_schedule_id");
            list = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                String description = statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
                boolean isComplete = (int) statement.getLong(isCompleteIndex) != 0;
                String type = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
                long taskListId = statement.getLong(taskListIdIndex);
                int displayOrder = (int) statement.getLong(displayOrderIndex);
                LocalTime reminderTime = LocalTimeConverter.parseTime(statement.isNull(reminderTimeIndex) ? null : statement.getText(reminderTimeIndex));
                LocalDateTime reminderShownDateTime = LocalDateTimeConverter.parseDateTime(statement.isNull(reminderShownDateTimeIndex) ? null : statement.getText(reminderShownDateTimeIndex));
                boolean wasReminderDismissed = (int) statement.getLong(wasReminderDismissedIndex) != 0;
                int priority = (int) statement.getLong(priorityIndex);
                Long taskScheduleId = statement.isNull(taskScheduleIdIndex) ? null : Long.valueOf(statement.getLong(taskScheduleIdIndex));
                list.add(new TaskListItem(id, description, isComplete, type, taskListId, displayOrder, reminderTime, reminderShownDateTime, wasReminderDismissed, priority, taskScheduleId));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    @Override
    public Object insertAll(List items, Continuation continuation) {
        // Inserts the whole list inside one write transaction and resolves to the long array from
        // insertAndReturnIdsArray, one entry per item in list order. A conflicting item is skipped
        // by OR IGNORE rather than failing the call.
        return DBUtil.performSuspending(db, false, true, connection -> insertIgnoreAdapter.insertAndReturnIdsArray(connection, items), continuation);
    }

    @Override
    public Object getById(long id, Continuation continuation) {
        // Read-only and outside a transaction; resolves to the matching item or null.
        return DBUtil.performSuspending(db, true, false,
                connection -> queryById("SELECT * FROM task_list_item WHERE id IS ? LIMIT 1", id, connection), continuation);
    }

    // Unit-returning writes hand the suspension marker back unchanged.
    @Override
    public Object update(TaskListItem item, Continuation continuation) {
        // Runs a single UPDATE OR ABORT keyed on the item's id inside a write transaction. An id
        // with no row changes nothing and raises no error.
        Object result = DBUtil.performSuspending(db, false, true, connection -> {
            updateAdapter.handle(connection, item);
            return Unit.INSTANCE;
        }, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteAll(List items, Continuation continuation) {
        // Deletes every item by id inside one write transaction, so an exception on any row rolls
        // back the deletes already done in the same call; ids with no row are passed over.
        Object result = DBUtil.performSuspending(db, false, true, connection -> {
            deleteAdapter.handleMultiple(connection, items);
            return Unit.INSTANCE;
        }, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object getItemsByDate(LocalDate date, Continuation continuation) {
        // Returns all items whose task_list row has the given date; the unqualified date column is
        // resolved through the join.
        return DBUtil.performSuspending(db, true, false,
                connection -> queryByDate("SELECT tli.* FROM task_list tl INNER JOIN task_list_item tli ON tl.id = tli.task_list_id WHERE date IS ?",
                date, connection), continuation);
    }

    @Override
    public Object getMaxDisplayOrder(long taskListId, Continuation continuation) {
        // Resolves to an Integer or to null for a list with no items; see queryMaxDisplayOrder for
        // why an empty list does not give 0.
        return DBUtil.performSuspending(db, true, false,
                connection -> queryMaxDisplayOrder("SELECT MAX(display_order) FROM task_list_item WHERE task_list_id IS ?", taskListId, connection), continuation);
    }

    @Override
    public Object getItemsByTaskListId(long taskListId, Continuation continuation) {
        // Items of one list, in whatever order SQLite returns them, since the query has no ORDER
        // BY.
        return DBUtil.performSuspending(db, true, false,
                connection -> queryByTaskListId("SELECT * FROM task_list_item WHERE task_list_id IS ?", taskListId, connection), continuation);
    }

    @Override
    public Object getAll(Continuation continuation) {
        // Loads the entire table into memory in one list.
        return DBUtil.performSuspending(db, true, false, connection -> queryAll("SELECT * FROM task_list_item", connection), continuation);
    }

    @Override
    public Object getItemByDateAndSchedule(LocalDate date, long taskScheduleId, Continuation continuation) {
        // The newlines and indentation inside the SQL literal are only whitespace to SQLite. Both
        // conditions use IS, so a NULL date binding matches lists whose date is NULL.
        return DBUtil.performSuspending(db, true, false,
                connection -> queryByDateAndSchedule("\n        SELECT tli.* FROM task_list tl\n        INNER JOIN task_list_item tli ON tl.id = tli.task_list_id\n        WHERE tl.date IS ? AND tli.task_schedule_id IS ?\n    ",
                date, taskScheduleId, connection), continuation);
    }

    @Override
    public Object getItemIdsWithReminder(LocalDate date, Continuation continuation) {
        // Loads only ids; the IS NOT NULL filter drops items that have no reminder_time.
        return DBUtil.performSuspending(db, true, false,
                connection -> queryItemIdsWithReminder("SELECT tli.id FROM task_list tl INNER JOIN task_list_item tli ON tl.id = tli.task_list_id WHERE date IS ? AND tli.reminder_time IS NOT NULL",
                date, connection), continuation);
    }

    @Override
    public PagingSource getPagingSource(TaskSearchParams filter) {
        // Delegates to the default body declared on the TaskOrderDao interface.
        return TaskOrderDao.DefaultImpls.getPagingSource(this, filter);
    }

    @Override
    public PagingSource getPagingSourceForQuery(SupportSQLiteQuery query) {
        // Copies the caller's SupportSQLiteQuery through RoomSQLiteQuery into a RoomRawQuery,
        // which keeps its SQL together with a function that re-applies its bindings.
        RoomRawQuery rawQuery = RoomSQLiteQuery.Companion.copyFrom(query).toRoomRawQuery();
        String sql = rawQuery.getSql();
        // Wraps the same SQL in a fresh RoomRawQuery whose binder replays the copied bindings on
        // whatever statement the paging source prepares; returning Unit satisfies the Kotlin
        // function type.
        RoomRawQuery limitOffsetQuery = new RoomRawQuery(sql, statement -> {
            rawQuery.getBindingFunction().invoke(statement);
            return Unit.INSTANCE;
        });
        RoomDatabase database = db;
        // Both tables of the join are listed so that a write to either one invalidates the paging
        // source and the pages reload.
        String[] tables = {"task_list", "task_list_item"};
        return new TaskListItemsWithDateQuery(limitOffsetQuery, this, database, tables);
    }

    @Override
    public Object updateAll(List items, Continuation continuation) {
        // Resolves to the total count of changed rows summed by handleMultiple. A conflict throws
        // and rolls back the updates already made by the same call.
        return DBUtil.performSuspending(db, false, true, connection -> updateAdapter.handleMultiple(connection, items), continuation);
    }

    @Override
    public Object updateAllIgnoringConflicts(List items, Continuation continuation) {
        // Rows whose update would break a constraint are left unchanged and add nothing to the
        // resolved count.
        return DBUtil.performSuspending(db, false, true, connection -> updateIgnoreAdapter.handleMultiple(connection, items), continuation);
    }

    @Override
    public Object delete(TaskListItem item, Continuation continuation) {
        RoomDatabase database = db;
        // Same transaction and suspension handling as update, but removes the row matching the
        // item's id.
        Object result = DBUtil.performSuspending(database, false, true, connection -> {
            deleteAdapter.handle(connection, item);
            return Unit.INSTANCE;
        }, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object insert(TaskListItem item, Continuation continuation) {
        // Resolves to the row id from insertAndReturnId; an item with id 0 is stored under an id
        // chosen by the database, because the adapter turns 0 into NULL.
        return DBUtil.performSuspending(db, false, true, connection -> insertAdapter.insertAndReturnId(connection, item), continuation);
    }

    /**
     * Kotlin-style companion; the static Companion field is created through the marker
     * constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes a DefaultConstructorMarker, passed as null by the static field, and forwards to
         * the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns Kotlin's shared empty list, which is read-only.
         */
        public final List getEmptyList() {
            return CollectionsKt.emptyList();
        }
    }
}
