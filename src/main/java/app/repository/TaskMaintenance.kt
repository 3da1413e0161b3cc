package app.repository

import android.content.Context
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import app.tasks2.TaskListItem

class TaskMaintenance(db: TaskListRoomDatabase) {
    private val database = db
    private val taskDao = db.getTaskScheduleDao()

    fun close() = database.close()

    suspend fun getTask(taskId: Long) = taskDao.getTaskById(taskId)

    suspend fun saveTask(task: TaskListItem) {
        taskDao.updateTask(task)
    }

    companion object {
        /**
         * Opens a repository on the shared database instance, runs the action with it as receiver,
         * then closes the database once the action returns.
         */
        suspend fun withRepository(context: Context, action: suspend TaskMaintenance.() -> Unit) {
            val repo = TaskMaintenance(TaskListRoomDatabase.getInstance(context))
            action.invoke(repo)
            repo.close()
        }
    }
}
