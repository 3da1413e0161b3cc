/*
 * Provides the Room database that exposes the task list, task list item and task DAOs. getDatabase
 * hands out one shared instance, created lazily under a lock. createDatabase builds a fresh,
 * uncached instance on every call. Both go through buildDatabase, so they open the same file with
 * the same four migrations.
 */
package com.garravo.todolist135.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.garravo.todolist135.persistence.dao.TaskDao
import com.garravo.todolist135.persistence.dao.TaskListDao
import com.garravo.todolist135.persistence.dao.TaskListItemDao

abstract class TaskListRoomDatabase : RoomDatabase() {

    abstract fun taskListDao(): TaskListDao
    abstract fun taskListWithTasksDao(): TaskListItemDao
    abstract fun taskDao(): TaskDao

    companion object {
        // Singleton prevents multiple instances of database opening at the
        // same time.
        @Volatile
        private var INSTANCE: TaskListRoomDatabase? = null

        /**
         * Uses double-checked locking. The volatile read skips the lock once the instance is set.
         * The second check inside synchronized stops two threads that both saw null from building
         * two instances.
         */
        fun getDatabase(context: Context): TaskListRoomDatabase = INSTANCE ?: synchronized(this) {
            // If the INSTANCE is not null, then return it,
            // if it is, then create the database
            INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
        }

        fun createDatabase(context: Context): TaskListRoomDatabase = buildDatabase(context)

        private fun buildDatabase(context: Context): TaskListRoomDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                TaskListRoomDatabase::class.java,
                "task_list_database"
            ).apply {
                addMigrations(
                    Migrations.migration1(),
                    Migrations.migration2(),
                    Migrations.migration3(),
                    Migrations.migration4()
                )
            }.build()
        }
    }
}
