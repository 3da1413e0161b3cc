/*
 * Declares the SQLite schema for two tables, task_list and task_list_item (each item row points at
 * a list row through a cascading foreign key), and builds the helper whose callback object creates
 * the tables, drops them, enables foreign keys and compares the live schema with the expected one.
 * The three DAO getters each create one implementation instance on first use and share it
 * afterwards, using double-checked locking on a volatile field. g puts the callback code and two
 * hash strings into a t0, passes it with config.b and config.c to a configuration builder, and
 * asks config.a to produce the helper. n maps each DAO interface to the converter list that its
 * implementation reports.
 */
package com.garravo.todolist135.data.database;

import androidx.room.b0;
import androidx.room.c1.g_2;
import androidx.room.i0;
import androidx.room.t0;

import com.garravo.todolist135.persistence.dao.TaskDao;
import com.garravo.todolist135.persistence.dao.TaskListDao;
import com.garravo.todolist135.persistence.dao.TaskListDao_Impl;
import com.garravo.todolist135.persistence.dao.TaskListDetailDao_Impl;
import com.garravo.todolist135.persistence.dao.TaskListItemDao;
import com.garravo.todolist135.persistence.dao.TaskListItemDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TaskListRoomDatabase_Impl extends TaskListRoomDatabase {
    /**
     * Written only inside the synchronized block; volatile so a thread reading it without the lock
     * sees a fully constructed instance.
     */
    private volatile TaskListDao taskListDao;

    private volatile TaskListItemDao taskListItemDao;

    /**
     * Typed as TaskDao but holds a TaskListDetailDao_Impl, which taskDao() returns.
     */
    private volatile TaskDao taskListDetailDao;

    @Override
    public TaskListDao taskListDao() {
        // Fast path: once the field is set, callers return it without taking the monitor.
        if (taskListDao != null) {
            return taskListDao;
        } else {
            synchronized(this) {
                // Checked again under the lock because another thread may have set the field
                // between the first check and entering the block; without this, two instances
                // could be created.
                if(taskListDao == null) {
                    taskListDao = new TaskListDao_Impl(this);
                }
                return taskListDao;
            }
        }
    }

    @Override
    public TaskListItemDao taskListWithTasksDao() {
        if (taskListItemDao != null) {
            return taskListItemDao;
        } else {
            synchronized(this) {
                if(taskListItemDao == null) {
                    taskListItemDao = new TaskListItemDao_Impl(this);
                }
                return taskListItemDao;
            }
        }
    }

    @Override
    public TaskDao taskDao() {
        if (taskListDetailDao != null) {
            return taskListDetailDao;
        } else {
            synchronized(this) {
                if(taskListDetailDao == null) {
                    taskListDetailDao = new TaskListDetailDao_Impl(this);
                }
                return taskListDetailDao;
            }
        }
    }

    @Override
    protected i0 f() {
        // Both maps are empty, so only the two named tables are passed to i0, with no shadow
        // tables and no views.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new i0(this, _shadowTablesMap, _viewTables, "task_list","task_list_item");
    }

    @Override
    protected d.r.a.c_2 g(b0 config) {
        final t0 _openCallback = new t0(config, new t0.a_2(5) {
            @Override
            public void a(d.r.a.b _db) {
                // The unique index created next makes date unique, so inserting a second list with
                // the same date string fails with a constraint error.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `task_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `type` TEXT NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_task_list_date` ON `task_list` (`date`)");
                // ON DELETE CASCADE removes a list's items when the list row is deleted, but
                // SQLite applies it only when foreign keys are on, which the d body turns on for
                // each connection.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `task_list_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT, `is_complete` INTEGER NOT NULL, `type` TEXT, `task_list_id` INTEGER NOT NULL, `display_order` INTEGER NOT NULL, FOREIGN KEY(`task_list_id`) REFERENCES `task_list`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_task_list_item_task_list_id` ON `task_list_item` (`task_list_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on id 42 keeps a single row; its hash string is the same value
                // passed as the first trailing argument of t0.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '528f542c3f6b7aecbb002eec2290bb7a')");
            }

            @Override
            public void b(d.r.a.b _db) {
                _db.execSQL("DROP TABLE IF EXISTS `task_list`");
                _db.execSQL("DROP TABLE IF EXISTS `task_list_item`");
                // h may be null, so it is checked before every loop over it.
                if (TaskListRoomDatabase_Impl.this.h != null) {
                    int _size = TaskListRoomDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i ++) {
                        TaskListRoomDatabase_Impl.this.h.get(_i).b(_db);
                    }
                }
            }

            @Override
            protected void c(d.r.a.b _db) {
                if (TaskListRoomDatabase_Impl.this.h != null) {
                    int _size = TaskListRoomDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i ++) {
                        TaskListRoomDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(d.r.a.b _db) {
                // The connection is stored in field a before u and the h callbacks run, so they
                // can reach it through the database.
                TaskListRoomDatabase_Impl.this.a = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                TaskListRoomDatabase_Impl.this.u(_db);
                if (TaskListRoomDatabase_Impl.this.h != null) {
                    int _size = TaskListRoomDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i ++) {
                        TaskListRoomDatabase_Impl.this.h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void f(d.r.a.b _db) {
                androidx.room.c1.c_2.b(_db);
            }

            @Override
            protected t0.b g(d.r.a.b _db) {
                final HashMap<String, g_2.a_2> _columnsTaskList = new HashMap<String, g_2.a_2>(3);
                // Each entry mirrors the CREATE statement: the boolean matches NOT NULL, and the
                // fourth argument is 1 only for id, the primary key column.
                _columnsTaskList.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsTaskList.put("date", new g_2.a_2("date", "TEXT", true, 0, null, 1));
                _columnsTaskList.put("type", new g_2.a_2("type", "TEXT", true, 0, null, 1));
                final HashSet<g_2.b> _foreignKeysTaskList = new HashSet<g_2.b>(0);
                final HashSet<g_2.d_2> _indicesTaskList = new HashSet<g_2.d_2>(1);
                _indicesTaskList.add(new g_2.d_2("index_task_list_date", true, Arrays.asList("date")));
                final g_2 _infoTaskList = new g_2("task_list", _columnsTaskList, _foreignKeysTaskList, _indicesTaskList);
                final g_2 _existingTaskList = g_2.a(_db, "task_list");
                // The expected description is compared with the one g_2.a reads from _db; on a
                // mismatch both are put into the message and task_list_item is never checked.
                if (! _infoTaskList.equals(_existingTaskList)) {
                    return new t0.b(false, "task_list(com.garravo.todolist135.data.entity.TaskList).\n"
                            + " Expected:\n" + _infoTaskList + "\n"
                            + " Found:\n" + _existingTaskList);
                }
                final HashMap<String, g_2.a_2> _columnsTaskListItem = new HashMap<String, g_2.a_2>(6);
                _columnsTaskListItem.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                // description and type are nullable here (false), matching the columns without NOT
                // NULL in the CREATE statement.
                _columnsTaskListItem.put("description", new g_2.a_2("description", "TEXT", false, 0, null, 1));
                _columnsTaskListItem.put("is_complete", new g_2.a_2("is_complete", "INTEGER", true, 0, null, 1));
                _columnsTaskListItem.put("type", new g_2.a_2("type", "TEXT", false, 0, null, 1));
                _columnsTaskListItem.put("task_list_id", new g_2.a_2("task_list_id", "INTEGER", true, 0, null, 1));
                _columnsTaskListItem.put("display_order", new g_2.a_2("display_order", "INTEGER", true, 0, null, 1));
                final HashSet<g_2.b> _foreignKeysTaskListItem = new HashSet<g_2.b>(1);
                // Mirrors the CREATE clause: "CASCADE" matches ON DELETE, "NO ACTION" matches ON
                // UPDATE, and task_list_id maps to task_list.id.
                _foreignKeysTaskListItem.add(new g_2.b("task_list", "CASCADE", "NO ACTION", Arrays.asList("task_list_id"), Arrays.asList("id")));
                final HashSet<g_2.d_2> _indicesTaskListItem = new HashSet<g_2.d_2>(1);
                // false marks this index as non-unique, while true on index_task_list_date matches
                // its UNIQUE clause.
                _indicesTaskListItem.add(new g_2.d_2("index_task_list_item_task_list_id", false, Arrays.asList("task_list_id")));
                final g_2 _infoTaskListItem = new g_2("task_list_item", _columnsTaskListItem, _foreignKeysTaskListItem, _indicesTaskListItem);
                final g_2 _existingTaskListItem = g_2.a(_db, "task_list_item");
                if (! _infoTaskListItem.equals(_existingTaskListItem)) {
                    return new t0.b(false, "task_list_item(com.garravo.todolist135.data.entity.TaskListItem).\n"
                            + " Expected:\n" + _infoTaskListItem + "\n"
                            + " Found:\n" + _existingTaskListItem);
                }
                // Both tables matched, so the result carries true and no message.
                return new t0.b(true, null);
            }

            @Override
            public void e(d.r.a.b _db) {
            }
        }, "528f542c3f6b7aecbb002eec2290bb7a", "80ab08ff65ef56a4d124c18cc0eaaba9");
        // The builder takes config.b, then config.c and the callback, and config.a turns the
        // finished configuration into the helper returned to the caller.
        final d.r.a.c_2.b.a_2 _sqliteConfigBuilder = d.r.a.c_2.b.a(config.b);
        _sqliteConfigBuilder.c(config.c);
        _sqliteConfigBuilder.b(_openCallback);
        final d.r.a.c_2.b _sqliteConfig = _sqliteConfigBuilder.a();
        final d.r.a.c_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> n() {
        // Keys are the DAO interfaces; TaskDao maps to TaskListDetailDao_Impl's list, the same
        // implementation that taskDao() creates.
        final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
        _typeConverters.put(TaskListDao.class, TaskListDao_Impl.getRequiredConverters());
        _typeConverters.put(TaskListItemDao.class, TaskListItemDao_Impl.getRequiredConverters());
        _typeConverters.put(TaskDao.class, TaskListDetailDao_Impl.getRequiredConverters());
        return _typeConverters;
    }
}
