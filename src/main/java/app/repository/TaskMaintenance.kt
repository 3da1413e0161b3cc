package app.repository

import android.content.Context
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import app.tasks2.TaskListItem

class TaskMaintenance(db: TaskListRoomDatabase) {
    private val database = db
    private val taskDao = db.getTaskScheduleDao()

    fun close() = database.closeIfStale()

    suspend fun getTask(taskId: Long) = taskDao.getById(taskId)

    suspend fun saveTask(task: TaskListItem) {
        taskDao.update(task)
    }

    companion object {
        /**
         * Opens a repository on the shared database instance and runs the action with it as
         * receiver; close() leaves the shared instance open.
         */
        suspend fun withRepository(context: Context, action: suspend TaskMaintenance.() -> Unit) {
            val repo = TaskMaintenance(TaskListRoomDatabase.getInstance(context))
            action.invoke(repo)
            repo.close()
        }
    }
}
