/*
 * Holds the DAOs of one database and forwards calls to them; everything that depends on a date
 * goes through the abstract members. The date entry points all end in ensureTasksForDateOverride,
 * except ensureTodaySchedule, which uses seedTasksForDateOverride. Every order that gets written
 * first passes through the subclass's reindexTasks. The per-date locks live in the companion, so
 * all instances share them, including each new one that getInstance makes.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.tasks.TaskDao
import app.tasks.TaskListDao
import app.tasks.TaskOrderDao
import app.tasks.TaskScheduleRepository
import app.tasks2.TaskList
import app.tasks2.TaskListItem
import app.tasks2.TaskListWithTasks
import com.melnetec.todolistbase.RepeatingTaskScheduler
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap

/**
 * The task lists of the database as the screens use them: a date's list is made when the date is
 * first asked for, and the subclass says what that list holds.
 */
abstract class AbstractTaskRepository(protected val db: TaskListRoomDatabase) {
    /** Task lists with their items. */
    val taskListDao: TaskListDao = db.getTaskListItemDao()

    /** The task_list table. */
    val scheduleDao: TaskScheduleRepository = db.getTaskListDao()

    /** The task_list_item table. */
    val taskListItemDao: TaskOrderDao = db.getTaskScheduleDao()

    /** The task_schedule table. */
    val taskScheduleDao: TaskDao = db.getTaskReminderDao()

    abstract suspend fun applyCandidateOrder(date: LocalDate, candidate: List<TaskListItem>)

    abstract suspend fun loadVisibleTasksOverride(
        todayDate: LocalDate,
        targetDate: LocalDate,
        completedTasks: Boolean,
        updateIfScheduleCompletedAlready: Boolean,
        updateOnRun: Boolean,
        runScheduleId: Long?,
        deactivateCompletedTasks: Boolean
    ): LoadResult

    abstract suspend fun seedTasksForDateOverride(date: LocalDate)

    abstract suspend fun ensureTasksForDateOverride(date: LocalDate)

    abstract fun List<TaskListItem>.reindexTasks(): List<TaskListItem>

    abstract fun createChangeListener(): RepeatingTaskScheduler

    @JvmName("reindexTaskList")
    fun reindexTasks(tasks: List<TaskListItem>): List<TaskListItem> = tasks.reindexTasks()

    /**
     * Returns the same DAO as taskListItemDao.
     */
    fun taskDao(): TaskOrderDao = taskListItemDao

    /** Runs [block] while no other caller runs a block for the same date. */
    suspend fun <T> withDateLock(date: LocalDate, block: suspend () -> T): T =
        dateLocks.getOrPut(date) { Mutex() }.withLock { block() }

    suspend fun ensureTasksFor(date: LocalDate) = ensureTasksForDateOverride(date)

    /**
     * Dates run one after another in list order, each waiting for the one before; an empty list
     * does nothing.
     */
    suspend fun ensureTasksForDates(dates: List<LocalDate>) = dates.forEach { ensureTasksForDateOverride(it) }

    /** Makes the lists of dates that came into view. */
    suspend fun insertTasks(dates: List<LocalDate>) = ensureTasksForDates(dates)

    suspend fun saveDates(dates: List<LocalDate>) = ensureTasksForDates(dates)

    suspend fun loadTasksForDate(date: LocalDate) = ensureTasksForDateOverride(date)

    /** The list of the date is made first, so later loads find it. */
    suspend fun prepareDate(date: LocalDate) = ensureTasksForDateOverride(date)

    /** Today's list comes with the default slots like any other date. */
    suspend fun ensureTodaySchedule(date: LocalDate) = seedTasksForDateOverride(date)

    suspend fun loadSchedule(date: LocalDate): TaskListWithTasks? = taskListDao.getByDate(date)

    suspend fun getTaskItem(id: Long): TaskListItem? = taskListItemDao.getById(id)

    /** Today's tasks take the order given. */
    suspend fun updateTodayTaskOrder(date: LocalDate, tasks: List<TaskListItem>) = saveTaskOrder(tasks)

    /** Stores the tasks in the order given: each takes the type and display order of its position. */
    suspend fun saveTaskOrder(tasks: List<TaskListItem>) {
        // reindexTasks runs before the update, so the stored order and types come from the list
        // positions, not from the values the items carried.
        taskListItemDao.updateAll(tasks.reindexTasks())
    }

    /**
     * Empties the [tasks] taken out of [taskList] (of [taskCount] tasks), keeping their slots;
     * with [reorder] the list's order is stored again afterwards.
     */
    suspend fun saveTaskList(taskList: TaskList, taskCount: Int, tasks: List<TaskListItem>, reorder: Boolean) {
        // Each task is rebuilt through TaskListItem(it) and reset() before the batch update.
        taskListItemDao.updateAll(tasks.map { TaskListItem(it).reset() })
        // With taskCount 0, nothing is reordered. Otherwise the list is read back and sorted by
        // displayOrder before saving, so items with orders 0, 2 and 5 go in as the first, second
        // and third tasks.
        if (reorder && taskCount > 0) {
            saveTaskOrder(taskListItemDao.getItemsByTaskListId(taskList.id).sortedBy { it.displayOrder })
        }
    }

    /** Adds empty tasks to the list until it has at least [count] tasks without a description. */
    suspend fun ensureTaskCount(taskListId: Long, count: Int) {
        val tasks = taskListItemDao.getItemsByTaskListId(taskListId)
        // Only tasks without a description count toward count. For example, count 3 against five
        // tasks, one of them blank, gives missing 2.
        val missing = count - tasks.count { !it.hasDescription() }
        if (missing <= 0) return
        // New tasks go after the highest displayOrder: if the highest is 7, they get 8 and 9. An
        // empty list starts at 0.
        val start = (tasks.maxOfOrNull { it.displayOrder } ?: -1) + 1
        taskListItemDao.insertAll(List(missing) { TaskListItem("", "UNSPECIFIED", taskListId, start + it) })
    }

    /** Adds the tasks to the list of the date. */
    suspend fun addTasks(date: LocalDate, tasks: List<TaskListItem>) {
        ensureTasksForDateOverride(date)
        // Relies on the list made by the line before. If no list is found, the tasks are dropped
        // and nothing is inserted.
        val taskList = scheduleDao.getSchedulesEndingOn(date) ?: return
        taskListItemDao.insertAll(tasks.map {
            // Each copy keeps the task's own field values, except that taskList.id takes the place
            // of its list id, so the tasks join the date's list.
            it.copy(it.id, it.description, it.isComplete, it.type, taskList.id, it.displayOrder, it.reminderTime,
                it.reminderShownDateTime, it.isWasReminderDismissed, it.priority, it.taskScheduleId)
        })
    }

    /**
     * getTasksForDates uses the same DAO query; its map { it } changes no value and only widens
     * the element type to Any.
     */
    fun liveTasks(dates: List<LocalDate>): LiveData<List<TaskListWithTasks>> = taskListDao.observeByDates(dates)

    /** The lists of the dates with their tasks, as the calendar screen's items. */
    fun getTasksForDates(dates: List<LocalDate>): LiveData<List<Any>> = taskListDao.observeByDates(dates).map { it }

    /** Done and total counts of the lists between the dates, for the calendar. */
    fun getTasksBetween(start: LocalDate, end: LocalDate): LiveData<List<Any>> =
        scheduleDao.getSchedulesLiveData(start, end).map { it }

    companion object {
        /**
         * Lives in the companion, so every repository instance gets the same Mutex for a date.
         * getOrPut on a ConcurrentHashMap stores at most one Mutex per date even when callers
         * race. The Mutex is not reentrant, so a withDateLock block that calls withDateLock again
         * for the same date waits forever.
         */
        private val dateLocks = ConcurrentHashMap<LocalDate, Mutex>()

        /** The repository on the shared database (it keeps no state of its own). */
        fun getInstance(context: Context): AbstractTaskRepository =
            RoomTaskListRepository(TaskListRoomDatabase.getDatabase(context))
    }
}
