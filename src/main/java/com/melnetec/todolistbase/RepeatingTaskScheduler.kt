/*
 * Turns task_schedule rows into concrete list items. repeatsBetween expands each schedule's cron
 * over a date range into a date-to-tasks map, and saveTaskMap copies each template task into that
 * date's list, skipping schedules already present. preloadScheduledTasks runs both over a
 * seven-day window from today and records the day in AppPreferences. preloadScheduledTasksIfNeeded
 * checks that record, so the preload runs at most once per calendar day. The instance methods are
 * open, so subclasses can change how items are stored, compared and ordered.
 */
package com.melnetec.todolistbase

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.repository.AbstractTaskRepository
import app.res3.AppPreferences
import app.tasks.TaskDao
import app.tasks.TaskOrderDao
import app.tasks2.RepeatingTask
import app.tasks2.TaskListItem
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import reminders.tasks.CronSchedule
import java.time.LocalDate
import java.time.ZoneId

/**
 * Places the occurrences of repeating tasks (task_schedule rows, each with a template task and a
 * cron expression) into the task lists of their dates. Subclasses say how a date's list takes them.
 */
open class RepeatingTaskScheduler(protected val repository: AbstractTaskRepository) {
    /** The task_list_item table. */
    protected val repeatRuleDao: TaskOrderDao = repository.taskListItemDao

    /** The task_schedule table and the items that point at a schedule. */
    protected val taskDao: TaskDao = repository.taskScheduleDao

    /** Adds each schedule's task to the list of each date, unless the list already has one of it. */
    open suspend fun saveTaskMap(taskMap: Map<LocalDate, List<RepeatingTask>>): List<LocalDate> {
        // Dates are handled one after another; each date loads its list once and adds all its new
        // items in a single addTasks call.
        taskMap.forEach { (date, repeatingTasks) ->
            val taskList = repository.loadSchedule(date)
            // Skips a schedule whose template task is null, or whose id already appears on an item
            // in the list. A date with no list yet (null) takes every schedule. For example,
            // schedules 4 and 9 against a list holding schedule 4 add only 9.
            val tasks = repeatingTasks.filter { rt -> rt.task != null && taskList?.tasks?.none { it.taskScheduleId == rt.schedule.id } != false }
                .map { TaskListItem(it.task!!).apply { id = 0; taskScheduleId = it.schedule.id } }
            repository.addTasks(date, tasks)
        }
        // Returns every date in the map, including dates where every schedule was skipped and
        // nothing was added.
        return taskMap.keys.toList()
    }

    open suspend fun updateTask(task: TaskListItem): TaskListItem {
        repeatRuleDao.update(task)
        return task
    }

    open fun List<TaskListItem>.sortTasks(): List<TaskListItem> = orderTasks(this)

    /** The tasks of the schedule [id] in every list. */
    open suspend fun loadRepeatingTasks(id: Long): List<TaskListItem> = taskDao.getTaskListItemsByScheduleId(id)

    /** The tasks of the schedule [id] in the lists after [date]. */
    open suspend fun loadRepeatingTasksUntil(id: Long, date: LocalDate): List<TaskListItem> =
        taskDao.getTaskListItemsAfterDate(id, date)

    /**
     * Compares only description, so items that differ elsewhere still count as the same content;
     * copyTaskContent copies exactly that one field.
     */
    open fun isSameTaskContent(task: TaskListItem, taskContent: TaskListItem): Boolean =
        task.description == taskContent.description

    open fun copyTaskContent(task: TaskListItem, taskContent: TaskListItem) {
        task.description = taskContent.description
    }

    /** The outcome of making a task repeat, as the schedule screen reports it. */
    class ScheduleTasksResult(
        val isSuccessful: Boolean,
        val oldTodayTask: TaskListItem?,
        val newTodayTask: TaskListItem?,
        private val userMessage: String
    ) {
        fun getUserMessage(): String = userMessage
    }

    companion object {
        /** Dates from today on whose lists get the repeating tasks ahead of time. */
        private const val PRELOAD_DAYS = 7L
        private const val KEY_LAST_PRELOAD = "last_date_scheduled_tasks_preloaded"
        private const val KEY_PRELOAD_INFO_SHOWN = "has_seen_preload_info"

        /**
         * sortedBy is a stable ascending sort, so items with equal displayOrder keep their
         * incoming order.
         */
        fun orderTasks(tasks: List<TaskListItem>): List<TaskListItem> = tasks.sortedBy { it.displayOrder }

        /** Preloads once a day: the dates changed, or none when today's preload already ran. */
        suspend fun preloadScheduledTasksIfNeeded(context: Context): List<LocalDate> {
            // Compares ISO date strings. A value stored on an earlier day, or no value at all
            // (null), lets the preload run.
            if (AppPreferences.get(context).getString(KEY_LAST_PRELOAD, null) == LocalDate.now().toString()) {
                return emptyList()
            }
            return preloadScheduledTasks(context)
        }

        /**
         * Puts each schedule's task into the lists of its dates from today through the next
         * [PRELOAD_DAYS] days; gives the dates whose lists were saved.
         */
        suspend fun preloadScheduledTasks(context: Context): List<LocalDate> {
            val today = LocalDate.now()
            // PRELOAD_DAYS - 1 because repeatsBetween includes both ends: today through today plus
            // 6 is 7 dates.
            val taskMap = repeatsBetween(TaskListRoomDatabase.getDatabase(context), today, today.plusDays(PRELOAD_DAYS - 1))
            val dates = AbstractTaskRepository.getInstance(context).createChangeListener().saveTaskMap(taskMap)
            // Stored only after saveTaskMap returns, so if it throws, the key stays unset and the
            // next check runs the preload again.
            AppPreferences.get(context).edit().putString(KEY_LAST_PRELOAD, today.toString()).apply()
            return dates
        }

        /** The repeating tasks that fall on each date from [first] through [last]. */
        suspend fun repeatsBetween(db: TaskListRoomDatabase, first: LocalDate, last: LocalDate): Map<LocalDate, List<RepeatingTask>> {
            // Cron times are anchored at each date's start of day in the device's zone.
            val zone = ZoneId.systemDefault()
            val taskMap = mutableMapOf<LocalDate, MutableList<RepeatingTask>>()
            db.getTaskDao().getByDateRange(first, last).forEach { repeatingTask ->
                val schedule = repeatingTask.schedule
                // Clamps the window to the schedule: it runs from the later of first and startDate
                // to the earlier of endDate and last. A range of days 1–7 with startDate on day 3
                // and endDate on day 5 yields days 3 to 5.
                val end = schedule.endDate?.let { minOf(it, last) } ?: last
                // The callback's date is cast to LocalDate, and the same RepeatingTask object is
                // added to every date it falls on.
                CronSchedule.instance.forEachDate(schedule.cron, maxOf(first, schedule.startDate).atStartOfDay(zone), end.atStartOfDay(zone)) { date ->
                    taskMap.getOrPut(date as LocalDate) { mutableListOf() }.add(repeatingTask)
                }
            }
            return taskMap
        }

        /**
         * Tells once that repeating tasks are added to the coming days' lists ahead of time, then
         * runs [onDone] (at once when the note was already shown).
         */
        fun checkAndShowPreloadDialog(activity: Activity, onDone: () -> Unit) {
            val prefs = AppPreferences.get(activity)
            // The flag is written before the dialog appears, so a second call goes straight to
            // onDone even while this dialog is open.
            if (prefs.getBoolean(KEY_PRELOAD_INFO_SHOWN, false)) {
                onDone()
                return
            }
            prefs.edit().putBoolean(KEY_PRELOAD_INFO_SHOWN, true).apply()
            // onDone runs on any dismissal, whether by OK, the back button or a tap outside.
            AlertDialog.Builder(activity)
                .setTitle("Repeating tasks")
                .setMessage("A repeating task is added to the lists of the next $PRELOAD_DAYS days ahead of time, in a free slot of each day.")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { onDone() }
                .show()
        }
    }
}
