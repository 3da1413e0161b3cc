/*
 * A view model that carries out the task-list screens' edits as suspend calls on
 * AbstractTaskRepository and its DAOs. Single-task edits write straight through the item DAO,
 * while ordering, copy or move and list loading are handed to repository methods. Clearing and
 * scheduling read the current rows first and return items built from them, for the undo or for
 * notifications. Every method must run in a coroutine, and the class holds no state beyond the
 * repository reference.
 */
package y2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.repository.AbstractTaskRepository
import app.repository.LoadResult
import app.tasks2.TaskListItem
import app.tasks2.TaskListWithTasks
import app.tasks2.TaskSchedule
import com.melnetec.todolistbase.RepeatingTaskScheduler
import com.melnetec.todolistbase.RepeatingTaskScheduler.ScheduleTasksResult
import reminders.tasks.CronSchedule
import java.time.LocalDate

/**
 * The task-list screens' view model: saves, deletes, restores, copies and moves the tasks of the
 * lists through [AbstractTaskRepository].
 */
class TaskRepository(application: Application) : AndroidViewModel(application) {
    /**
     * Obtained through getInstance with the application; every method below goes through it.
     */
    private val repository: AbstractTaskRepository = AbstractTaskRepository.getInstance(application)

    suspend fun saveTask(task: TaskListItem, date: LocalDate? = null) {
        repository.taskListItemDao.update(task)
    }

    /** Puts back a task as it was before a delete or reset (a deleted row is inserted again). */
    suspend fun restoreTask(task: TaskListItem, date: LocalDate) {
        // The row is looked up by id. An absent (deleted) row is inserted from the given object,
        // and an existing one is overwritten by it.
        if (repository.taskListItemDao.getById(task.id) == null) repository.taskListItemDao.insert(task)
        else repository.taskListItemDao.update(task)
    }

    suspend fun restoreTasks(tasks: List<TaskListItem>, wasDeleted: Boolean, date: LocalDate) {
        tasks.forEach { restoreTask(it, date) }
    }

    /**
     * A task of the Someday list, or a row beyond a dated list's slots (added with the + button,
     * of no slot type), is removed; a task in a slot of a dated list leaves its slot empty.
     */
    suspend fun deleteTask(task: TaskListItem) {
        // The value found by the task's list id is passed on to getByDate. When it or the list is
        // null, the type test is false and only the UNSPECIFIED check decides.
        val date = repository.scheduleDao.getScheduleByIdOnce(task.taskListId)
        val taskList = date?.let { repository.taskListDao.getByDate(it) }
        // Otherwise the row stays, overwritten by reset() of a TaskListItem built from the task,
        // so the slot remains in the list, empty.
        if (taskList?.taskList?.type == "INFINITE_LIST" || task.type == "UNSPECIFIED") repository.taskListItemDao.delete(task)
        else repository.taskListItemDao.update(TaskListItem(task).reset())
    }

    /** Adds an empty task at the end of the date's list. */
    suspend fun addTask(date: LocalDate) {
        // ensureTasksFor runs first so the date has a list before getSchedulesEndingOn looks one
        // up; if none is found the call returns without adding.
        repository.ensureTasksFor(date)
        val taskList = repository.scheduleDao.getSchedulesEndingOn(date) ?: return
        // One past the highest display order in the list, or 0 when the list has no rows: a
        // maximum of 4 gives order 5.
        val order = (repository.taskListItemDao.getMaxDisplayOrder(taskList.id) ?: -1) + 1
        // UNSPECIFIED marks a row outside the slots, which deleteTask later removes outright
        // instead of emptying.
        repository.taskListItemDao.insert(TaskListItem("", "UNSPECIFIED", taskList.id, order))
    }

    /** Stores the order given; returns the tasks as stored. */
    suspend fun saveTaskOrder(tasks: List<TaskListItem>): List<TaskListItem> {
        // reindexTasks assigns the stored order. The reindexed list, not the input, is written and
        // returned, so callers show what was saved.
        val reindexed = repository.reindexTasks(tasks)
        repository.taskListItemDao.updateAll(reindexed)
        return reindexed
    }

    /**
     * A null date yields null without touching the database.
     */
    suspend fun getTaskListForDate(date: LocalDate?): TaskListWithTasks? = date?.let { repository.loadSchedule(it) }

    suspend fun getSchedule(id: Long): TaskSchedule? = repository.taskScheduleDao.getById(id)

    /**
     * Copies or moves the tasks of [source] (only [taskId] when given) into free slots of
     * [destination]; with [overwrite] slots holding tasks are taken too. Code 0: done (id of the
     * one task's new row), 3: not enough free slots, 5: more tasks than the list holds.
     */
    suspend fun copyOrMoveTasks(
        source: LocalDate,
        destination: LocalDate,
        overwrite: Boolean,
        skipCompleted: Boolean,
        isMove: Boolean,
        taskId: Long?
    ): LoadResult = repository.loadVisibleTasksOverride(source, destination, skipCompleted, overwrite, isMove, taskId, isMove)

    /**
     * Clears the date's tasks: with [clearCompleted] they are deleted (emptied), else reset to
     * not done; [clearPending] takes the unfinished tasks too, else only the finished ones;
     * [clearFuture] takes the later tasks of the list's repeating tasks instead. Returns the
     * tasks as they were, for the undo.
     */
    suspend fun clearTasksOnDate(date: LocalDate?, clearPending: Boolean, clearFuture: Boolean, clearCompleted: Boolean): List<TaskListItem> {
        // No date, or no list for it, returns an empty list and changes nothing.
        val taskList = date?.let { repository.loadSchedule(it) } ?: return emptyList()
        val tasks = if (clearFuture) {
            // In future mode clearPending is ignored. Each distinct schedule id among the day's
            // tasks is expanded to that schedule's items after the date, so the day's one-off
            // tasks are left alone.
            taskList.tasks.mapNotNull { it.taskScheduleId }.distinct()
                .flatMap { repository.taskScheduleDao.getTaskListItemsAfterDate(it, date) }
        } else {
            // Rows without a description are skipped. With clearPending false, of one done and one
            // undone described task only the done one is taken.
            taskList.tasks.filter { it.hasDescription() && (clearPending || it.complete) }
        }
        // Built before the update, so the returned items reflect the rows as they were.
        val before = tasks.map { TaskListItem(it) }
        // clearCompleted chooses reset() (emptied) over only unticking; all rows are written in
        // one updateAll call.
        repository.taskListItemDao.updateAll(tasks.map { if (clearCompleted) TaskListItem(it).reset() else TaskListItem(it).apply { complete = false } })
        return before
    }

    /**
     * Makes [task] repeat by [scheduleType] from [firstDate] (null: stops its repeats from
     * [firstDate] on, [task] keeps its text unlinked); an earlier schedule of the task ends the
     * day before. Today's task of the schedule before and after is given back for the notifications.
     */
    suspend fun scheduleTask(task: TaskListItem, taskDate: LocalDate, scheduleType: String?, firstDate: LocalDate): ScheduleTasksResult? {
        // Read once, so the before and after lookups of today's task use the same day.
        val today = LocalDate.now()
        val scheduleDao = repository.taskScheduleDao
        val existing = task.taskScheduleId?.let { scheduleDao.getById(it) }
        // Fetched before the old schedule is ended, since ending it resets its later rows, which
        // can include today's.
        val oldTodayTask = existing?.let { repository.taskListItemDao.getItemByDateAndSchedule(today, it.id) }
        if (existing != null) {
            // The old schedule ends the day before firstDate: a firstDate on day 10 ends it on day
            // 9, and its items after day 9 are reset.
            val end = firstDate.minusDays(1)
            scheduleDao.update(TaskSchedule(existing.id, existing.cron, existing.type, existing.taskId, existing.startDate, end))
            val later = scheduleDao.getTaskListItemsAfterDate(existing.id, end)
            // The edited task is left out, so its own row is not emptied before it is written back
            // below.
            repository.taskListItemDao.updateAll(later.filter { it.id != task.id }.map { TaskListItem(it).reset() })
        }
        if (scheduleType == null) {
            // Stopping: the task is unlinked and kept, and no new today's task is reported.
            task.taskScheduleId = null
            repository.taskListItemDao.update(task)
            return ScheduleTasksResult(true, oldTodayTask, null, "The task no longer repeats")
        }
        // The cron expression comes from the type and first date. The new schedule starts at
        // firstDate with no end (null).
        val cron = CronSchedule.instance.buildCronExpression(scheduleType, firstDate)
        val scheduleId = scheduleDao.insert(TaskSchedule(0L, cron, scheduleType, task.id, firstDate, null))
        task.taskScheduleId = scheduleId
        repository.taskListItemDao.update(task)
        // Called before the lookup of today's task under the new schedule, which is read only
        // after it returns.
        RepeatingTaskScheduler.preloadScheduledTasks(getApplication())
        val newTodayTask = repository.taskListItemDao.getItemByDateAndSchedule(today, scheduleId)
        return ScheduleTasksResult(true, oldTodayTask, newTodayTask, "The task repeats $scheduleType")
    }
}
