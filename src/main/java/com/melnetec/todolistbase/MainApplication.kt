/*
 * Starts app-wide services when the process starts, and through its companion object acts as the
 * place other components call after tasks or task lists change. onCreate initializes preferences
 * first because the broadcast action name reads from them, then sets up the purchase catalog,
 * analytics, remote config and theme. The companion builds intents that open the main screen with
 * a task id, date and source. It also turns change events into broadcasts under
 * taskListChangedAction, widget refreshes, today-notification updates and reminder scheduling or
 * cancelling. Several helpers branch on the source string ("app", "widget", "notification",
 * "worker", "worker-manually") to skip work, and return early for dates DateChecks marks as
 * ignored.
 */
package com.melnetec.todolistbase

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.ads.InterstitialAdManager
import app.analytics.Analytics
import app.log.AppLog
import app.dates.DateChecks
import app.notification2.NotificationsForApp
import app.notification2.ReminderNotification
import app.notification2.TaskReminderNotification
import app.notification2.TodayTasksNotification
import app.premium.RemoteConfigManager
import billing.ProductCatalog
import app.res3.AppPreferences
import app.res3.ThemeHelper
import app.tasks2.TaskListItem
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import com.melnetec.todolistbase.redesign.MainCalendarActivity
import com.melnetec.todolistbase.redesign.MainTabsActivity
import com.melnetec.todolistbase.widget.TaskListWidgetProvider
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MainApplication : Application() {
    var interstitialAdManager: InterstitialAdManager? = null
    var isInitialized = false
    var isInForeground = false
    /**
     * Atomic, so other threads can read the flag; it is set right after initialize is called,
     * without waiting for its completion callback.
     */
    val areMobileAdsInitialized = AtomicBoolean(false)
    var changeCount = 0
    var dataRestored = false

    // Ads never fill here (the AdMob stand-in), so starting the SDK only marks it started.
    fun initializeMobileAds() {
        MobileAds.initialize(this) {}
        areMobileAdsInitialized.set(true)
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before the action name below, which reads AppPreferences.app.
        AppPreferences.init(applicationContext)
        // What was bought, known before any screen: reminders and the widget start processes too.
        ProductCatalog.init(this)
        // Prefixing the application id gives each application id its own action; until this line
        // runs, the companion default is used.
        taskListChangedAction = "${AppPreferences.app.applicationId}.onTaskListChangedExternally"
        Analytics.setEnabled(true)
        RemoteConfigManager.refreshConfig()
        ThemeHelper.applyTheme(applicationContext)
    }

    override fun onTerminate() {
        TaskListRoomDatabase.closeDatabase()
        super.onTerminate()
    }

    companion object {
        /**
         * Only onCreate reassigns this, so every broadcast sent from the companion uses the same
         * action string.
         */
        var taskListChangedAction = "com.melnetec.todolistbase.onTaskListChangedExternally"
            private set

        private fun LocalDate.isToday() = DateChecks.isToday(this)

        // ---------------------------------------------------------------------------------------
        // StartActivity intents
        // ---------------------------------------------------------------------------------------

        private fun createBundleExtras(taskId: Long, taskListDate: LocalDate, source: String): Bundle =
            bundleOf("task_id" to taskId, "task_list_date" to taskListDate.toString(), "source" to source)

        /**
         * The useClassicTabView preference picks which main screen opens; the application context
         * is used so the intent does not hold the caller's context.
         */
        fun createTaskIntent(context: Context, taskId: Long, taskListDate: LocalDate, source: String): Intent =
            Intent(context.applicationContext, (if (AppPreferences.useClassicTabView) MainTabsActivity::class.java else MainCalendarActivity::class.java)).apply {
                putExtras(createBundleExtras(taskId, taskListDate, source))
            }

        fun createLaunchIntent(context: Context, taskId: Long, taskListDate: LocalDate, source: String): Intent =
            (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent(context, (MainCalendarActivity::class.java))).apply {
                putExtras(createBundleExtras(taskId, taskListDate, source))
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

        fun broadcastTaskChange(context: Context, updatedTask: TaskListItem, source: String) {
            context.sendBroadcast(Intent(taskListChangedAction).apply {
                putExtras(bundleOf("task_id" to updatedTask.id, "task_list_id" to updatedTask.taskListId, "source_of_change" to source))
            })
        }

        // ---------------------------------------------------------------------------------------
        // Event helpers
        // ---------------------------------------------------------------------------------------

        fun handleTaskChange(context: Context, oldTask: TaskListItem?, newTask: TaskListItem?, taskListDate: LocalDate) {
            // Ignored dates are never processed, and with both tasks null there is nothing to
            // compare.
            if (DateChecks.isIgnored(taskListDate)) {
                return
            } else if (oldTask == null && newTask == null) {
                return
            }

            if (taskListDate.isToday()) {
                // Task list is from today
                // If the task has a description, changed complete status, or changed type the today tasks notification should be refreshed
                if (oldTask?.hasDescription() != newTask?.hasDescription() || oldTask?.isComplete != newTask?.isComplete || oldTask?.type != newTask?.type) {
                    NotificationsForApp.restoreAll(context.applicationContext)
                }
            }

            val oldTaskHasReminder = oldTask?.hasReminderTime() == true
            val newTaskHasReminder = newTask?.hasReminderTime() == true

            if (!oldTaskHasReminder && !newTaskHasReminder) {
                // Task don't have, and previously didn't have, a reminder so skip update
                return
            }

            // Removing a reminder, including deleting a task that had one, cancels it by the old
            // id; oldTask is non-null because oldTaskHasReminder is true. Keeping or adding a
            // reminder reschedules it from newTask.
            if (oldTaskHasReminder && !newTaskHasReminder) {
                TaskReminderNotification.cancelReminder(context.applicationContext, oldTask!!.id)
            } else if (newTask != null) {
                // The new task has a reminder, so it is scheduled again
                TaskReminderNotification.scheduleReminderForTask(context.applicationContext, newTask, taskListDate)
            }
        }

        fun notifyTaskUpdated(context: Context, source: String, updatedTask: TaskListItem, taskListDate: LocalDate) {
            if (DateChecks.isIgnored(taskListDate)) {
                return
            }

            if (source != "app") {
                // The broadcast isn't needed when it is triggered by changes from the app
                // i.e. when it was triggered from a widget, notification, or another app
                broadcastTaskChange(context.applicationContext, updatedTask, source)
            }

            // Refresh the widget for today's tasks unless the change came from the app or the widget
            if (source != "app" && source != "widget" && taskListDate.isToday()) {
                TaskListWidgetProvider.intents.notifyAllWidgetsDataChanged(context.applicationContext)
            }

            // Update notifications only if task is from the current day
            if (taskListDate.isToday()) {
                // Today's notifications are restored for every source, including the app itself.
                NotificationsForApp.restoreAll(context)
            }

            // Changes from a notification don't schedule the reminder here
            if (source != "notification") {
                TaskReminderNotification.scheduleReminderForTask(context.applicationContext, updatedTask, taskListDate)
            }
        }

        /**
         * With newTask null, a task from today always restores notifications, and a task that had
         * a reminder has it cancelled.
         */
        fun notifyTaskDeleted(context: Context, taskDeleted: TaskListItem, taskListDate: LocalDate) {
            // Treat this as a change to not duplicate code
            handleTaskChange(context, oldTask = taskDeleted, newTask = null, taskListDate)
        }

        fun notifyTaskListsRefreshed(context: Context, taskListDate: LocalDate, modifiedTasks: List<TaskListItem>?) {
            // Both notifications receive the modified tasks directly, so nothing is reloaded here.
            // Lists from other days, or disabled notifications, change nothing.
            if (taskListDate.isToday() && AppPreferences.app.notificationsEnabled) {
                // Changing a task in the today task list should update the today tasks notification
                TodayTasksNotification.show(context.applicationContext, modifiedTasks)

                ReminderNotification.showIfEnabled(context.applicationContext, modifiedTasks)
            }
        }

        fun onTaskCompleted(context: Context, source: String, task: TaskListItem, taskListDate: LocalDate) =
            notifyTaskUpdated(context, source, task, taskListDate)

        /**
         * Only broadcasts; unlike notifyTaskUpdated, it refreshes no widget, notification or
         * reminder.
         */
        fun onTaskUpdated(context: Context, task: TaskListItem, source: String) =
            broadcastTaskChange(context.applicationContext, task, source)

        /** Tells the open screens that lists changed (after a copy or move of [taskListCount] lists). */
        fun sendTaskListsChangedBroadcast(context: Context, source: String, taskListDates: List<LocalDate>, taskListCount: Int) {
            // Dates are sent as one comma-separated string, while notifyTaskListsChanged sends
            // them as a list, so receivers of this action can see both forms.
            context.sendBroadcast(Intent(taskListChangedAction).apply {
                putExtras(bundleOf(
                    "task_list_count" to taskListCount,
                    "task_list_dates" to taskListDates.joinToString(",") { it.toString() },
                    "source_of_change" to source,
                ))
            })
        }

        fun notifyTaskListsChanged(context: Context, source: String, taskListDates: List<LocalDate>, deletedTasks: List<TaskListItem> = emptyList()) {
            // Ignored dates are dropped first. If none remain, nothing is broadcast or refreshed,
            // and the tasks in deletedTasks are not cancelled either.
            val taskListDatesWithoutIgnoredDates = taskListDates.filter { !DateChecks.isIgnored(it) }
            if (taskListDatesWithoutIgnoredDates.isEmpty()) {
                return
            }

            AppLog.log("MainApplication > notifyAppComponentsThatTaskListsChanged - start")

            if (source != "app" && source != "worker-manually") {
                // The broadcast isn't needed when it is triggered by changes from the app or worker-manually
                val extras = if (taskListDatesWithoutIgnoredDates.size > 2) {
                    Bundle().apply {
                        putInt("task_list_count", taskListDatesWithoutIgnoredDates.count())
                    }
                } else {
                    bundleOf(
                        "task_list_count" to taskListDatesWithoutIgnoredDates.count(),
                        "task_list_dates" to taskListDatesWithoutIgnoredDates.map { it.toString() },
                    )
                }

                context.sendBroadcast(Intent(taskListChangedAction).apply {
                    putExtras(extras)
                })
            }

            // The database is opened only when hasAdRemovalPurchase is true. Otherwise
            // modifiedTaskLists is null, and the notifications below get null task lists.
            val localDatabase = AppPreferences.hasAdRemovalPurchase()
            // Read before launch, so the block compares against the day of the call.
            val todayDate = LocalDate.now()

            val jobScope = MainScope()
            // The function does not wait for this block, so the deleted-task loop and the finish
            // log below can run before it does.
            jobScope.launch {
                val database = if (localDatabase) TaskListRoomDatabase.getDatabase(context) else null

                try {
                    var datesToCheckReminders = taskListDatesWithoutIgnoredDates

                    // When more than two task lists changed only check for reminders for today
                    if (taskListDatesWithoutIgnoredDates.count() > 2) {
                        // For example, three changed dates, even without today among them, lead to
                        // checking only today's list.
                        datesToCheckReminders = listOf(todayDate)
                    }

                    val modifiedTaskLists = database?.taskListItemDao?.getByDatesDesc(datesToCheckReminders)
                    val todayTaskListWithTasks = modifiedTaskLists?.firstOrNull {
                        it.taskList.date == todayDate
                    }

                    // Today's notifications and the widget are touched only when today is among
                    // the dates checked.
                    if (datesToCheckReminders.contains(todayDate)) {
                        TodayTasksNotification.show(context.applicationContext, todayTaskListWithTasks?.tasks)
                        ReminderNotification.showIfEnabled(context.applicationContext, todayTaskListWithTasks?.tasks)

                        // Update widget for today tasks
                        if (source != "app" && source != "worker-manually") {
                            TaskListWidgetProvider.intents.notifyAllWidgetsDataChanged(context.applicationContext)
                        }
                    }

                    // Only the worker source also asks the sync to look for reminders that are
                    // already due.
                    val fromWorker = source == "worker"
                    TaskReminderNotification.syncRemindersForDates(
                        context.applicationContext,
                        possibleTasks = modifiedTaskLists,
                        checkForDueReminders = fromWorker,
                    )
                } finally {
                    // Runs even when a query or notification call throws, so a database opened
                    // above always gets the stale check.
                    database?.closeIfStale()
                }
            }

            // Cancel reminders for deleted tasks
            for (task in deletedTasks) {
                TaskReminderNotification.cancelReminder(context, task.id)
            }

            AppLog.log("MainApplication > notifyAppComponentsThatTaskListsChanged - finish")
        }
    }
}
