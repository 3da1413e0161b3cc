package com.melnetec.todolistbase.data.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import app.res3.AppPreferences;
import app.tasks.DateRangeQueries;
import app.tasks.TaskDao;
import app.tasks.TaskListDao;
import app.tasks.TaskOrderDao;
import app.tasks.TaskScheduleRepository;

/**
 * Room database for task lists with one process-wide shared instance; callers that take a
 * standalone instance from createDatabase must close it themselves.
 */
public abstract class TaskListRoomDatabase extends RoomDatabase {
    private static volatile TaskListRoomDatabase INSTANCE;
    public static final Companion Companion = new Companion();

    /** The task_list table. */
    public abstract TaskScheduleRepository getTaskListDao();

    /** The task_list_item table. */
    public abstract TaskOrderDao getTaskScheduleDao();

    /** Task lists with their items. */
    public abstract TaskListDao getTaskListItemDao();

    /** The task_schedule table. */
    public abstract TaskDao getTaskReminderDao();

    /** Schedules with their template tasks. */
    public abstract DateRangeQueries getTaskDao();

    /** True if this instance is no longer the shared singleton. */
    private boolean isStale() {
        // Compares against the current shared instance, so a previously shared instance counts as
        // stale once clearInstance has run.
        return !equals(INSTANCE);
    }

    /**
     * Closes this instance if it is no longer the shared singleton.
     */
    public final void closeIfStale() {
        // The shared instance is never closed here; only builds that are not, or are no longer,
        // stored in INSTANCE are closed.
        if (isStale()) {
            close();
        }
    }

    /** The shared instance (Kotlin callers reach the Companion's calls through these). */
    public static TaskListRoomDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static TaskListRoomDatabase getInstance(Context context) {
        return Companion.getDatabase(context);
    }

    public static TaskListRoomDatabase getWritableInstance(Context context) {
        return Companion.getDatabase(context);
    }

    /** The shared instance if one exists, otherwise a standalone one. */
    public static TaskListRoomDatabase getOrCreateDatabase(Context context) {
        return Companion.getOrCreateDatabase(context);
    }

    public static void closeDatabase() {
        Companion.clearInstance();
    }

    public static final class Companion {
        private Companion() {}

        private TaskListRoomDatabase buildDatabase(Context context) {
            RoomDatabase.Builder<TaskListRoomDatabase> builder = Room.databaseBuilder(
                    context.getApplicationContext(),
                    TaskListRoomDatabase.class,
                    "task_list_database");
            // Every migration the app supplies is registered, so an older on-disk schema is
            // upgraded rather than rejected.
            for (Migration migration : AppPreferences.INSTANCE.getApp().getMigrations()) {
                builder.addMigrations(migration);
            }
            return builder.build();
        }

        /**
         * Closes and nulls the database instance so that a fresh db is created next time.
         */
        public final void clearInstance() {
            // Reads the field once, so the close and the null check act on the same object.
            RoomDatabase database = INSTANCE;
            if (database != null) {
                database.close();
            }
            INSTANCE = null;
        }

        /** Returns the shared instance, building and storing it on first use. */
        public final TaskListRoomDatabase getDatabase(Context context) {
            TaskListRoomDatabase database = INSTANCE;
            if (database == null) {
                synchronized (this) {
                    // Re-reads inside the lock so that two threads that both saw null do not each
                    // build a database.
                    database = INSTANCE;
                    if (database == null) {
                        database = buildDatabase(context);
                        INSTANCE = database;
                    }
                }
            }
            return database;
        }

        /** Returns the shared instance if one exists, otherwise a newly built one that is not stored. */
        public final TaskListRoomDatabase getOrCreateDatabase(Context context) {
            TaskListRoomDatabase database = INSTANCE;
            // A database built here is not stored, so each call made while INSTANCE is null
            // returns a new instance.
            return database == null ? createDatabase(context) : database;
        }

        /** Builds a new database without storing it as the shared instance. */
        public final TaskListRoomDatabase createDatabase(Context context) {
            return buildDatabase(context);
        }
    }
}
