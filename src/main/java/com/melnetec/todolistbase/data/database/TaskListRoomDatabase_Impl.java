/*
 * Supplies the concrete TaskListRoomDatabase that Room uses for the three tables task_list,
 * task_list_item and task_schedule. Five DAO implementations are each built lazily and at most
 * once per database object, and each abstract getter returns one of them. When Room opens the
 * file, the open delegate creates the tables on a new file and validates an existing file against
 * the expected columns, foreign keys and indexes. It also turns on foreign keys for each opened
 * connection before the invalidation tracker starts. No automatic migrations are declared, so a
 * schema change depends only on the migrations that TaskListRoomDatabase's builder adds.
 */
package com.melnetec.todolistbase.data.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import app.tasks.TaskDao;
import app.tasks.TaskScheduleDaoImpl2;
import app.tasks.TaskListDao;
import app.tasks.TaskListDaoImpl;
import app.tasks.TaskOrderDao;
import app.tasks.TaskListItemDao_Impl;
import app.tasks.DateRangeQueries;
import app.tasks.TaskListDaoImpl2;
import app.tasks.TaskScheduleRepository;
import app.tasks.TaskScheduleDaoImpl;

/**
 * Each instance owns its own set of lazily built DAOs, so DAOs taken from a closed, stale instance
 * are not shared with the current singleton.
 */
public final class TaskListRoomDatabase_Impl extends TaskListRoomDatabase {

    /**
     * Kotlin's lazy() defaults to synchronized mode, so concurrent first calls to
     * getTaskScheduleDao still build only one TaskListItemDao_Impl bound to this database.
     */
    private final Lazy<TaskOrderDao> taskScheduleDao = LazyKt.lazy(() -> new TaskListItemDao_Impl(this));

    private final Lazy<TaskListDao> taskListItemDao = LazyKt.lazy(() -> new TaskListDaoImpl(this));

    private final Lazy<TaskDao> taskReminderDao = LazyKt.lazy(() -> new TaskScheduleDaoImpl(this));

    private final Lazy<DateRangeQueries> taskDao = LazyKt.lazy(() -> new TaskScheduleDaoImpl2(this));

    /**
     * Backs getTaskListDao. The field names do not match the types they hold, so read each getter
     * together with the field it returns.
     */
    private final Lazy<TaskScheduleRepository> taskListDao = LazyKt.lazy(() -> new TaskListDaoImpl2(this));

    @Override
    public void clearAllTables() {
        // Clears the three tables; foreign keys are on, so Room defers their checks meanwhile.
        super.performClear(true, "task_list", "task_list_item", "task_schedule");
    }

    @Override
    public Set getRequiredAutoMigrationSpecClasses() {
        // An empty set means no auto-migration spec classes are needed, which matches the empty
        // list from createAutoMigrations.
        return new LinkedHashSet<>();
    }

    @Override
    protected Map getRequiredTypeConverterClasses() {
        // Maps each DAO interface's Kotlin class to the converter list that its implementation's
        // companion reports. An insertion-ordered map keeps the entries in the same order as the
        // declarations above.
        Map map = new LinkedHashMap<>();
        map.put(Reflection.getOrCreateKotlinClass(TaskOrderDao.class), TaskListItemDao_Impl.Companion.getEmptyList());
        map.put(Reflection.getOrCreateKotlinClass(TaskListDao.class), TaskListDaoImpl.Companion.emptyList());
        map.put(Reflection.getOrCreateKotlinClass(TaskDao.class), TaskScheduleDaoImpl.Companion.emptyList());
        map.put(Reflection.getOrCreateKotlinClass(DateRangeQueries.class), TaskScheduleDaoImpl2.Companion.getRequiredConverters());
        map.put(Reflection.getOrCreateKotlinClass(TaskScheduleRepository.class), TaskListDaoImpl2.Companion.getConverterClasses());
        return map;
    }

    @Override
    public TaskScheduleRepository getTaskListDao() {
        return taskListDao.getValue();
    }

    @Override
    public TaskOrderDao getTaskScheduleDao() {
        return taskScheduleDao.getValue();
    }

    @Override
    public TaskListDao getTaskListItemDao() {
        return taskListItemDao.getValue();
    }

    @Override
    public TaskDao getTaskReminderDao() {
        return taskReminderDao.getValue();
    }

    @Override
    public DateRangeQueries getTaskDao() {
        return taskDao.getValue();
    }

    @Override
    public List createAutoMigrations(Map autoMigrationSpecs) {
        // No automatic migrations exist, so moving a file from an older version to 9 relies on the
        // migrations added in buildDatabase.
        return new ArrayList<>();
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no shadow tables and no views are tracked. Only writes to the three
        // named tables invalidate observed queries.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        LinkedHashMap<String, Set<String>> viewTables = new LinkedHashMap<>();
        return new InvalidationTracker(this, map, viewTables, "task_list", "task_list_item", "task_schedule");
    }

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // Version 9 is the schema version. The first hash is the same string that createAllTables
        // writes into room_master_table, which Room compares on open to detect a changed schema.
        RoomOpenDelegate _openDelegate = new RoomOpenDelegate(9, "a21c4a3a2bba2afbe33355026e965f83", "18a6b779e845f031adfa8d95dcdad7be") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                // AUTOINCREMENT keeps ids from being reused after deletes. The unique index on
                // date allows at most one task_list row per date, so a second insert for the same
                // date fails.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `task_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `type` TEXT NOT NULL)");
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_task_list_date` ON `task_list` (`date`)");
                // task_list_item refers to task_schedule before that table exists, which SQLite
                // accepts because foreign key parents are only checked when rows are written.
                // Deleting a list removes its items, while deleting a schedule only sets their
                // task_schedule_id to NULL.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `task_list_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT, `is_complete` INTEGER NOT NULL, `type` TEXT, `task_list_id` INTEGER NOT NULL, `display_order` INTEGER NOT NULL, `reminder_time` TEXT, `reminder_shown_date_time` TEXT, `was_reminder_dismissed` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `task_schedule_id` INTEGER, FOREIGN KEY(`task_list_id`) REFERENCES `task_list`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`task_schedule_id`) REFERENCES `task_schedule`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_task_list_item_task_list_id` ON `task_list_item` (`task_list_id`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_task_list_item_task_schedule_id` ON `task_list_item` (`task_schedule_id`)");
                // Each list can hold at most one item per schedule. For example, a second item
                // with list 5 and schedule 3 is rejected. SQLite treats NULLs as distinct here, so
                // list 5 may hold any number of items with no schedule.
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_task_list_item_task_list_id_task_schedule_id` ON `task_list_item` (`task_list_id`, `task_schedule_id`)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `task_schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cron` TEXT NOT NULL, `type` TEXT NOT NULL, `task_id` INTEGER NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single hash row, even if the tables
                // are created again after a drop.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a21c4a3a2bba2afbe33355026e965f83')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                // room_master_table is not dropped here, and the insert in createAllTables later
                // overwrites its hash row.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `task_list`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `task_list_item`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `task_schedule`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
                TaskListRoomDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                // Runs before any migration step, so the migrations run with these sync triggers
                // removed.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                // Each Column gives the name, declared type, whether it is NOT NULL, and its
                // position in the primary key (0 means not part of the key). For example, id has
                // true and 1 because it is the single key column.
                Map<String, TableInfo.Column> _columnsTaskList = new LinkedHashMap<>();
                _columnsTaskList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTaskList.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                _columnsTaskList.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysTaskList = new LinkedHashSet<>();
                Set<TableInfo.Index> _indicesTaskList = new LinkedHashSet<>();
                _indicesTaskList.add(new TableInfo.Index("index_task_list_date", true, CollectionsKt.listOf("date"), CollectionsKt.listOf("ASC")));
                TableInfo _infoTaskList = new TableInfo("task_list", _columnsTaskList, _foreignKeysTaskList, _indicesTaskList);
                TableInfo _existingTaskList = TableInfo.Companion.read(connection, "task_list");
                // Validation stops at the first table that differs, so the message names only that
                // table and shows its expected and found layouts side by side.
                if (!_infoTaskList.equals(_existingTaskList)) {
                    return new RoomOpenDelegate.ValidationResult(false,
                            "task_list(com.melnetec.todolistbase.data.entity.TaskList).\n Expected:\n" + _infoTaskList
                            + "\n Found:\n" + _existingTaskList);
                }
                Map<String, TableInfo.Column> _columnsTaskListItem = new LinkedHashMap<>();
                _columnsTaskListItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTaskListItem.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsTaskListItem.put("is_complete", new TableInfo.Column("is_complete", "INTEGER", true, 0, null, 1));
                _columnsTaskListItem.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsTaskListItem.put("task_list_id", new TableInfo.Column("task_list_id", "INTEGER", true, 0, null, 1));
                _columnsTaskListItem.put("display_order", new TableInfo.Column("display_order", "INTEGER", true, 0, null, 1));
                _columnsTaskListItem.put("reminder_time", new TableInfo.Column("reminder_time", "TEXT", false, 0, null, 1));
                _columnsTaskListItem.put("reminder_shown_date_time", new TableInfo.Column("reminder_shown_date_time", "TEXT", false, 0, null, 1));
                _columnsTaskListItem.put("was_reminder_dismissed", new TableInfo.Column("was_reminder_dismissed", "INTEGER", true, 0, null, 1));
                _columnsTaskListItem.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                _columnsTaskListItem.put("task_schedule_id", new TableInfo.Column("task_schedule_id", "INTEGER", false, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysTaskListItem = new LinkedHashSet<>();
                // The arguments are the parent table, the ON DELETE action, the ON UPDATE action,
                // the child columns and the parent columns. They mirror the clauses in the CREATE
                // TABLE statement, and any difference fails validation.
                _foreignKeysTaskListItem.add(new TableInfo.ForeignKey("task_list", "CASCADE", "NO ACTION", CollectionsKt.listOf("task_list_id"), CollectionsKt.listOf("id")));
                _foreignKeysTaskListItem.add(new TableInfo.ForeignKey("task_schedule", "SET NULL", "NO ACTION", CollectionsKt.listOf("task_schedule_id"), CollectionsKt.listOf("id")));
                Set<TableInfo.Index> _indicesTaskListItem = new LinkedHashSet<>();
                _indicesTaskListItem.add(new TableInfo.Index("index_task_list_item_task_list_id", false, CollectionsKt.listOf("task_list_id"), CollectionsKt.listOf("ASC")));
                _indicesTaskListItem.add(new TableInfo.Index("index_task_list_item_task_schedule_id", false, CollectionsKt.listOf("task_schedule_id"), CollectionsKt.listOf("ASC")));
                // The order of the index columns matters: an index on (task_schedule_id,
                // task_list_id) would not equal this expected entry.
                _indicesTaskListItem.add(new TableInfo.Index("index_task_list_item_task_list_id_task_schedule_id", true, CollectionsKt.listOf("task_list_id", "task_schedule_id"), CollectionsKt.listOf("ASC", "ASC")));
                TableInfo _infoTaskListItem = new TableInfo("task_list_item", _columnsTaskListItem, _foreignKeysTaskListItem, _indicesTaskListItem);
                TableInfo _existingTaskListItem = TableInfo.Companion.read(connection, "task_list_item");
                if (!_infoTaskListItem.equals(_existingTaskListItem)) {
                    return new RoomOpenDelegate.ValidationResult(false,
                            "task_list_item(com.melnetec.todolistbase.data.entity.TaskListItem).\n Expected:\n" + _infoTaskListItem
                            + "\n Found:\n" + _existingTaskListItem);
                }
                Map<String, TableInfo.Column> _columnsTaskSchedule = new LinkedHashMap<>();
                _columnsTaskSchedule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTaskSchedule.put("cron", new TableInfo.Column("cron", "TEXT", true, 0, null, 1));
                _columnsTaskSchedule.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsTaskSchedule.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0, null, 1));
                _columnsTaskSchedule.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
                _columnsTaskSchedule.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0, null, 1));
                // Both sets are empty, matching the task_schedule DDL, which declares no foreign
                // keys or indexes. Adding either to the table requires a matching entry here.
                Set<TableInfo.ForeignKey> _foreignKeysTaskSchedule = new LinkedHashSet<>();
                Set<TableInfo.Index> _indicesTaskSchedule = new LinkedHashSet<>();
                TableInfo _infoTaskSchedule = new TableInfo("task_schedule", _columnsTaskSchedule, _foreignKeysTaskSchedule, _indicesTaskSchedule);
                TableInfo _existingTaskSchedule = TableInfo.Companion.read(connection, "task_schedule");
                if (!_infoTaskSchedule.equals(_existingTaskSchedule)) {
                    return new RoomOpenDelegate.ValidationResult(false,
                            "task_schedule(com.melnetec.todolistbase.data.entity.TaskSchedule).\n Expected:\n" + _infoTaskSchedule
                            + "\n Found:\n" + _existingTaskSchedule);
                }
                // Reached only when all three tables match, so a successful result means the whole
                // schema has been checked.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }
}
