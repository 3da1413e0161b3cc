/*
 * Builds, schedules, shows and handles the actions of a per-task reminder notification whose
 * notification id is the task id plus 100. Each TaskReminderNotification wraps one task and the
 * date of its list. Its action pending intents carry the task id, list date and an action code as
 * extras; handleAction and handleShowAction read these back, reload the task through
 * loadAndShowReminder and call markCompleted, snooze, dismiss or showReminderIfUntimed. The
 * companion decides for each task whether to schedule, show, refresh or cancel its reminder, using
 * a 24-hour cutoff window and the stored time the reminder was first shown. Its scheduling paths
 * only schedule when AppPreferences reports the ad removal purchase.
 */
package app.notification2

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import app.analytics.Analytics
import app.log.AppLog as DebugLog
import app.permission.PermissionOwner
import app.ui.util.WindowKt.setSystemBarColors
import app.notification.ScheduledNotification
import app.notification.NotificationUtilsKt.filterNotifications
import app.notification.NotificationUtilsKt.findActiveNotification
import app.notification.NotificationUtilsKt.getNotificationManager
import app.notification.NotificationUtilsKt.isNotificationChannelEnabled
import app.res3.AppPreferences
import app.res3.DrawableIds
import app.res3.StringIds
import app.tasks2.TaskListItem
import app.tasks2.TaskListWithTasks
import app.time.DateRangesKt.datesBetween
import app.time.LocalDatesKt.isToday
import app.time.LocalDateTimesKt.toEpochMillis
import app.ui.util.DialogButtonKt2.enableNestedScrolling
import app.ui.util.ContextExtensionsKt.getHtmlStringFormatted
import app.ui.util.BundleDateKt.getLocalDate
import app.ui.util.BundleDateKt.putLocalDate
import com.melnetec.todolistbase.notification.NotificationBroadcastReceiver
import app.releasenotes.PendingIntentFlags
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.melnetec.todolistbase.MainApplication
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// How far back a reminder is still shown or restored
private const val NOTIFICATION_CUTOFF_HOURS = 24L
/**
 * Channel shared by every reminder; the same id is used for the importance override, the
 * channel-enabled check and the permission request.
 */
private const val REMINDER_CHANNEL_ID = "notification_channel_task_reminders"

/**
 * Extra keys written into the action intents here and read back by handleAction and
 * handleShowAction, so both sides must keep using the same names.
 */
private const val KEY_TASK_ID = "task_id"
private const val KEY_TASK_LIST_DATE = "task_list_date"
private const val KEY_ACTION_TYPE = "task_reminder_action"

/**
 * Action codes stored under KEY_ACTION_TYPE. Bundle.getInt returns 0 for a missing key, and 0
 * matches none of these, so an intent without a code is ignored.
 */
private const val ACTION_COMPLETE = 1
private const val ACTION_SNOOZE = 2
private const val ACTION_DISMISS = 3

/**
 * Reminder notification for a task, with actions to complete, snooze or dismiss it.
 */
class TaskReminderNotification(context: Context, private val task: TaskListItem, private val taskListDate: LocalDate, private val alertOnly: Boolean = false) : ScheduledNotification(context, task.id.toInt() + 100, REMINDER_CHANNEL_ID, StringIds.reminders) {
    /**
     * On API 24 and above the channel is requested at high importance; on older versions this
     * returns null and no custom importance is given.
     */
    override fun getCustomImportance(): Int? = if (Build.VERSION.SDK_INT >= 24) NotificationManager.IMPORTANCE_HIGH else null

    /**
     * Broadcasts for scheduled reminders go to this receiver; the companion cancel methods pass
     * the same class to cancelBroadcast so that they match.
     */
    override fun getReceiverClass(): Class<*> = NotificationBroadcastReceiver::class.java

    /**
     * Build the notification.
     */
    override fun buildNotification(): Notification {
        // setOnlyAlertOnce(alertOnly) lets a refresh of a reminder that is already showing update
        // silently instead of sounding again. The delete intent sends ACTION_DISMISS when the user
        // swipes the reminder away, so a swipe is recorded the same way as an explicit dismiss.
        val builder = createBuilder()
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOnlyAlertOnce(alertOnly)
            .setAutoCancel(true)
            .setContentIntent(openTaskPendingIntent())
            .setDeleteIntent(dismissPendingIntent())
            .addAction(DrawableIds.ic_complete, context.getString(StringIds.mark_complete), completePendingIntent())
            .addAction(DrawableIds.ic_snooze, context.getString(StringIds.snooze_by_15), snoozePendingIntent())

        // Show the time at which the reminder was shown
        task.reminderShownDateTime?.let { shownDateTime ->
            builder.setWhen(toEpochMillis(shownDateTime))
            // The timestamp is only shown once a shown time is stored, so a reminder that has not
            // been stamped yet falls back to the builder's default time.
            builder.setShowWhen(true)
        }

        // Each action gets its own PendingIntent from createActionPendingIntent, with the action
        // code stored in its extras.
        return builder.build()
    }

    override fun getExtras(): Bundle {
        // The list date is stored here as its toString form, while the action intents store it
        // through putLocalDate.
        return bundleOf(KEY_TASK_ID to task.id, KEY_TASK_LIST_DATE to taskListDate.toString())
    }

    /**
     * Wraps the caller's extra edits and then writes the task id, list date and action code.
     * Because those keys are written after modifyExtras, they replace any value the caller put
     * under the same keys.
     */
    override fun createActionPendingIntent(actionType: Int, modifyExtras: (Bundle) -> Unit): PendingIntent {
        // Also add the necessary task/actionType extras
        return super.createActionPendingIntent(actionType) {
            modifyExtras(it)
            it.putLong(KEY_TASK_ID, task.id)
            putLocalDate(it, KEY_TASK_LIST_DATE, taskListDate)
            it.putInt(KEY_ACTION_TYPE, actionType)
        }
    }

    /** Action to mark the task as complete. */
    private fun completePendingIntent() = createActionPendingIntent(ACTION_COMPLETE) {}

    /**
     * The snooze action is labelled for 15 minutes, which matches the fixed value used in snooze.
     */
    private fun snoozePendingIntent() = createActionPendingIntent(ACTION_SNOOZE) {}

    private fun dismissPendingIntent() = createActionPendingIntent(ACTION_DISMISS) {}

    /**
     * Opens the task in the app from a tap on the notification body; setAutoCancel then removes
     * the notification.
     */
    private fun openTaskPendingIntent(): PendingIntent {
        val intent = MainApplication.createTaskIntent(context, task.id, taskListDate, "notification")
        // Using notificationId as the request code keeps one distinct content PendingIntent per
        // task instead of sharing one across reminders.
        return PendingIntent.getActivity(context, notificationId, intent, PendingIntentFlags.instance.getPendingIntentFlagsForApi23())
    }

    /**
     * The task description fills both text slots and the remaining fields are left null.
     */
    override fun getNotificationText(): ScheduledNotification.NotificationText {
        return ScheduledNotification.NotificationText(
            task.description, null,
            task.description, null, null
        )
    }

    /**
     * Reports the completion to MainApplication with "notification" as the source; markCompleted
     * calls it after the row is saved.
     */
    private fun scheduleReminder() {
        MainApplication.onTaskCompleted(context, "notification", task, taskListDate)
    }

    /**
     * Tells MainApplication that the task row changed, after each database write in this class.
     */
    private fun notifyTaskUpdated() {
        MainApplication.onTaskUpdated(context, task, "notification")
    }

    /**
     * Combines the list date with the task's reminder time, so a list dated for tomorrow with a
     * reminder at 08:00 fires at 08:00 tomorrow. reminderTime must be non-null: the !! throws
     * otherwise, and callers check hasReminderTime or the reminder date time first.
     */
    fun scheduleForTaskTime() {
        val dateTime = LocalDateTime.of(taskListDate, task.reminderTime!!)
        scheduleAt(dateTime, true)
    }

    /** Shows the reminder and, if not yet done, stores the time it was shown. */
    fun showReminderIfUntimed(database: TaskListRoomDatabase?): Boolean {
        // The result of show is returned right away; the database stamp below runs later in a
        // coroutine and does not affect the return value.
        val wasShown = super.show()

        // Only the first showing is stamped, so later re-shows keep the original time, which the
        // cutoff checks in scheduleReminderForTask rely on.
        if (task.reminderShownDateTime == null) {
            // MainScope runs on the main dispatcher, so the DAO update must be callable from
            // there.
            MainScope().launch {
                val db = database ?: TaskListRoomDatabase.getWritableInstance(context)
                try {
                    // Truncating to minutes stores 14:07 for a reminder shown at 14:07:42, the
                    // same precision as getCutoffTime.
                    task.reminderShownDateTime = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES)
                    db.getTaskScheduleDao().update(task)
                    notifyTaskUpdated()
                    Analytics.logEvent("task_reminder_shown")
                } finally {
                    // A database passed in by the caller is left open for the caller to close.
                    if (database == null) { // Only close the instance opened here
                        db.closeIfStale()
                    }
                }
            }
        }

        return wasShown
    }

    /**
     * Shows with no database, so showReminderIfUntimed opens its own writable instance and closes
     * it afterwards.
     */
    fun isShownUntimed(): Boolean {
        return showReminderIfUntimed(null)
    }

    suspend fun markCompleted(database: TaskListRoomDatabase) {
        // Mark the task as completed
        task.complete = true
        // Setting wasReminderDismissed as well makes scheduleReminderForTask cancel rather than
        // reschedule this task later.
        task.wasReminderDismissed = true
        database.getTaskScheduleDao().update(task)

        // The notification is cancelled only after the row is saved, so a failed update leaves it
        // visible.
        cancelNotification()
        scheduleReminder()

        Analytics.logEvent("task_completed_via_notification")
    }

    /**
     * Dismissed tasks fail the first guard in scheduleReminderForTask, so their reminders are
     * cancelled and never rescheduled.
     */
    suspend fun dismiss(database: TaskListRoomDatabase) {
        task.wasReminderDismissed = true
        database.getTaskScheduleDao().update(task)

        cancelNotification()
        notifyTaskUpdated()

        Analytics.logEvent("task_reminder_dismissed")
    }

    suspend fun snooze(database: TaskListRoomDatabase) {
        // Fixed length; it must stay in step with the snooze_by_15 label and the toast text.
        val minutesToSnooze: Long = 15

        // For a list not dated today, only the alarm is moved to 15 minutes from now and the task
        // row is left unchanged.
        if (!isToday(taskListDate)) {
            scheduleAt(LocalDateTime.now().plusMinutes(minutesToSnooze), true) // This will also cancel the existing notification
        } else {
            // Set the shown time to back to null
            task.reminderShownDateTime = null
            // For today's list the reminder time itself moves: at 14:07:42 it becomes 14:22. With
            // the shown time cleared, scheduleReminderForTask treats the task as not yet due and
            // showReminderIfUntimed stamps it again when it fires.
            task.reminderTime = LocalTime.now().truncatedTo(ChronoUnit.MINUTES).plusMinutes(minutesToSnooze)
            database.getTaskScheduleDao().update(task)
            // The row is saved before scheduling, so a later sync reads the new reminder time.
            scheduleForTaskTime()
        }

        // Show a toast notification
        withContext(Dispatchers.Main) {
            // Toasts must be shown on the main thread, so this hops there from whatever dispatcher
            // the action handler uses.
            Toast.makeText(context.applicationContext, "Reminder snoozed for $minutesToSnooze minutes", Toast.LENGTH_LONG).show()
        }

        notifyTaskUpdated()
        Analytics.logEvent("task_reminder_snoozed")
    }

    /**
     * Every reschedule first removes the showing notification, so a snoozed or rescheduled
     * reminder does not stay on screen until it fires.
     */
    override fun scheduleAt(dateTime: LocalDateTime, isPrecise: Boolean) {
        cancelNotification()
        super.scheduleAt(dateTime, isPrecise)
    }

    companion object {
        private fun isReminder(notification: StatusBarNotification): Boolean {
            // Task id 7 gives notification id 107, which passes this test; any other notification
            // with an id above 100 passes it too.
            return notification.id > 100 // Reminder notifications use "taskId + 100"
        }

        /**
         * First cancels the broadcast registered under the id of every active reminder
         * notification. Then it cancels by task id: only the given tasks that have a reminder
         * time, or, when the list is null or empty, every task with a reminder on today's date,
         * looked up in a coroutine.
         */
        fun cancelReminders(context: Context, tasks: List<TaskListItem>? = null) {
            val notifications = getActiveNotifications(context)

            for (notification in notifications) {
                ScheduledNotification.Companion.cancelBroadcast(context, notification.id, NotificationBroadcastReceiver::class.java)
            }

            if (!tasks.isNullOrEmpty()) {
                // If given a list of tasks to cancel, just cancel those specific ids
                for (task in tasks.filter { it.hasReminderTime() }) {
                    cancelReminder(context, task.id)
                }
            } else {
                // If no list of tasks given, cancel for the task ids of today
                MainScope().launch {
                    val db = TaskListRoomDatabase.getInstance(context)
                    try {
                        val ids = db.getTaskScheduleDao().getItemIdsWithReminder(LocalDate.now())
                        for (id in ids) {
                            cancelReminder(context, id)
                        }
                    } finally {
                        db.closeIfStale()
                    }
                }
            }
        }

        /**
         * Takes the task id, not the notification id; the +100 offset is added here.
         */
        fun cancelReminder(context: Context, taskId: Long) {
            ScheduledNotification.Companion.cancelBroadcast(context, taskId.toInt() + 100, NotificationBroadcastReceiver::class.java)
        }

        private fun getActiveNotifications(context: Context): List<StatusBarNotification> {
            // A missing NotificationManager gives an empty list, so nothing is cancelled by id in
            // cancelReminders.
            return getNotificationManager(context)?.let { filterNotifications(it) { n -> isReminder(n) } } ?: emptyList()
        }

        fun isChannelEnabled(context: Context): Boolean {
            return isNotificationChannelEnabled(context, REMINDER_CHANNEL_ID)
        }

        fun isChannelDisabled(context: Context): Boolean {
            return !isChannelEnabled(context)
        }

        /** Loads the task (and its list date, if not given) and passes its reminder to the callback. */
        suspend fun loadAndShowReminder(context: Context, taskId: Long?, taskListDate: LocalDate?, callback: suspend (reminder: TaskReminderNotification, db: TaskListRoomDatabase) -> Unit): TaskReminderNotification? {
            if (taskId == null) {
                return null
            }
            val db = TaskListRoomDatabase.getInstance(context)
            try {
                val task = db.getTaskScheduleDao().getById(taskId) ?: return null
                if (!task.hasReminderTime()) {
                    return null
                }
                // Passed in date is null; attempt to load it from the database
                val listDate = taskListDate ?: db.getTaskListDao().getScheduleByIdOnce(task.taskListId) ?: return null
                val reminderNotification = TaskReminderNotification(context, task, listDate)
                callback(reminderNotification, db)
                return reminderNotification
            } finally {
                db.closeIfStale()
            }
        }

        /** Asks for the notification permission (the activity is a PermissionOwner), then runs [then] whatever the answer. */
        fun requestPermissionThen(activity: Activity, then: () -> Unit) {
            // An activity that is not a PermissionOwner cannot ask, so then runs immediately;
            // otherwise then runs after the permission result, whatever that result is.
            val owner = activity as? PermissionOwner
            if (owner == null) then() else owner.getPermissionHelper().requestNotificationPermission(REMINDER_CHANNEL_ID) { _: Any? -> then() }
        }

        fun showSnoozeDialog(activity: Activity, onClosed: () -> Unit) {
            // Bottom sheet explaining snoozing; onClosed runs on any dismissal, including the OK
            // button.
            val dialogBuilder = MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT))
                .title(StringIds.how_to_snooze)
                .message(text = getHtmlStringFormatted(activity, StringIds.how_to_snooze_html, true))
                .positiveButton(StringIds.ok)

            // Enable vertical scrolling of the dialog content
            enableNestedScrolling(dialogBuilder)

            dialogBuilder.onDismiss {
                onClosed()
            }

            // The window may be null before the dialog is shown, in which case the system bar
            // colours are left unchanged.
            dialogBuilder.window?.let { setSystemBarColors(it, 0, !AppPreferences.isThemeTransparent, 0, !AppPreferences.isThemeTransparent) }
            dialogBuilder.show()
        }

        private fun getCutoffTime(): LocalDateTime {
            // At 09:30 today the cutoff is 09:30 yesterday; reminders due or shown before it are
            // neither shown automatically nor restored.
            return LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).minusHours(NOTIFICATION_CUTOFF_HOURS)
        }

        fun getRecentDates(): List<LocalDate> {
            // Spans from the cutoff's date to today as datesBetween defines that range, which with
            // a 24-hour cutoff covers yesterday and today.
            return datesBetween(getCutoffTime().toLocalDate(), LocalDate.now()) as List<LocalDate>
        }

        fun scheduleTodayReminders(context: Context) {
            DebugLog.log("TaskReminderNotification > scheduleTaskRemindersForToday")
            // Uses the application context because the work may outlive the caller. It shows due
            // reminders and leaves existing reminders alone when the purchase is missing.
            syncRemindersForDates(context.applicationContext, listOf(LocalDate.now()), checkForDueReminders = true, cancelIfAdFree = false)
        }

        /**
         * Schedule reminders for the given task lists.
         * If no task lists are given, they are looked up for the passed in dates.
         */
        fun syncRemindersForDates(context: Context, dates: List<LocalDate>? = null, possibleTasks: List<TaskListWithTasks>? = null, checkForDueReminders: Boolean = false, cancelIfAdFree: Boolean = true, alertOnly: Boolean = false) {
            // With no dates and no tasks there is nothing to sync.
            if (dates.isNullOrEmpty() && possibleTasks.isNullOrEmpty()) {
                return
            }
            else if (!AppPreferences.hasAdRemovalPurchase()) {
                // Cancelling without the purchase only works from possibleTasks: when only dates
                // are given, todayTasks is null and nothing is cancelled.
                if (cancelIfAdFree) {
                    // Cancel the reminders of today's tasks
                    val todayTasks = possibleTasks?.firstOrNull { isToday(it.taskList.date) }?.tasks
                    todayTasks?.let {
                        cancelReminders(context, todayTasks)
                    }
                }
                return
            }
            DebugLog.log("TaskReminderNotification > syncTaskRemindersForDates - start")
            // Given task lists are scheduled right away on the calling thread. The else branch
            // runs only when possibleTasks is null or empty, and the first check then guarantees
            // that dates is non-empty, so dates!! holds.
            possibleTasks?.takeIf { it.isNotEmpty() }?.let {
                scheduleTasksForDates(context, it, checkForDueReminders, alertOnly)
            } ?: let {
                // Tasks were not given, so look them up
                MainScope().launch {
                    val db = TaskListRoomDatabase.getInstance(context)
                    try {
                        scheduleTasksForDates(context, db.getTaskListItemDao().getByDatesDesc(dates!!), checkForDueReminders, alertOnly)
                    } finally {
                        db.closeIfStale()
                    }
                }
            }
            // In the lookup branch this logs before the launched coroutine has finished
            // scheduling.
            DebugLog.log("TaskReminderNotification > syncTaskRemindersForDates - finish")
        }

        private fun scheduleTasksForDates(context: Context, taskLists: List<TaskListWithTasks>, checkForDueReminders: Boolean, alertOnly: Boolean) {
            for (listWithTasks in taskLists) {
                for (task in listWithTasks.tasks) {
                    scheduleReminderForTask(context, task, listWithTasks.taskList.date, checkForDueReminders, alertOnly)
                }
            }

            // Recorded only when one of the lists is today's, so syncing other dates does not mark
            // today as done.
            if (taskLists.any { isToday(it.taskList.date) }) {
                AppPreferences.setLastDateRemindersScheduledFor(LocalDate.now())
            }
        }

        fun scheduleReminderForTask(context: Context, task: TaskListItem, taskListDate: LocalDate, checkForDueReminders: Boolean = false, alertOnly: Boolean = false) {
            // Any task without the purchase, without a reminder time, completed or dismissed has
            // its scheduled reminder cancelled, which also cleans up reminders that are no longer
            // wanted.
            if (!AppPreferences.hasAdRemovalPurchase() || !task.hasReminderTime() || task.complete || task.wasReminderDismissed) {
                // Nothing to remind of; cancel anything already scheduled
                cancelReminder(context, task.id)
                return
            }

            // Due, not yet shown and still within the cutoff window
            val reminderDateTime = task.reminderTime?.let { LocalDateTime.of(taskListDate, it) }
            // True only if the reminder was never shown and its time lies between the cutoff and
            // now. Example: at 09:00 a reminder for today at 08:00 qualifies, while one for
            // yesterday at 08:00 is 25 hours old and does not.
            val shouldAutoShow = task.reminderShownDateTime == null && reminderDateTime?.isBefore(LocalDateTime.now()) == true && reminderDateTime.isAfter(getCutoffTime())

            // Due reminders are shown only when the caller asked for it; otherwise any showing
            // notification for the task is cancelled and nothing is scheduled.
            if (shouldAutoShow && checkForDueReminders) {
                TaskReminderNotification(context, task, taskListDate, alertOnly).isShownUntimed()
                return
            } else if (shouldAutoShow) {
                // Cancel anything already going
                TaskReminderNotification(context, task, taskListDate).cancelNotification()
                return
            } else if (task.reminderShownDateTime == null && reminderDateTime?.isAfter(LocalDateTime.now()) == true) {
                // Not due yet, so schedule it for its time
                TaskReminderNotification(context, task, taskListDate).scheduleForTaskTime()
            } else if (hasActiveNotification(context, task.id)) {
                // Update the notification that is still showing
                TaskReminderNotification(context, task, taskListDate, alertOnly = true).display()
            } else if (task.wasReminderDismissed || task.reminderShownDateTime == null || task.reminderShownDateTime?.isAfter(getCutoffTime()) != true) {
                // Also covers a shown time before the cutoff, so a reminder shown more than 24
                // hours ago is not brought back.
                return // Nothing to show
            } else {
                // Show again a reminder that was shown within the cutoff window
                TaskReminderNotification(context, task, taskListDate, alertOnly).isShownUntimed()
            }
        }

        private fun hasActiveNotification(context: Context, taskId: Long): Boolean {
            // Looks the notification up by task id plus 100; a missing NotificationManager counts
            // as no active notification.
            return getNotificationManager(context)?.let { findActiveNotification(it, taskId.toInt() + 100) } != null
        }

        /** Restore the reminders of the given task lists. */
        fun restoreNotifications(context: Context, taskListsIn: List<TaskListWithTasks>?, alertOnly: Boolean) {
            // Runs the same per-task decisions as a sync with checkForDueReminders set, so due
            // reminders within the window are shown again; a null list does nothing.
            DebugLog.log("TaskReminderNotification > restoreNotifications")
            taskListsIn?.let { taskLists ->
                scheduleTasksForDates(context, taskLists, checkForDueReminders = true, alertOnly)
            }
        }

        suspend fun handleAction(context: Context, intent: Intent) {
            // Bundle.getLong returns 0 when the key is missing, so taskId is null only when the
            // intent has no extras at all.
            val taskId = intent.extras?.getLong(KEY_TASK_ID)
            val taskListDate = intent.extras?.let { getLocalDate(it, KEY_TASK_LIST_DATE, null) }
            // Each action reloads the task from the database rather than trusting the intent, so a
            // deleted task or one without a reminder time is ignored.
            when (intent.extras?.getInt(KEY_ACTION_TYPE)) {
                ACTION_COMPLETE -> loadAndShowReminder(context, taskId, taskListDate) { reminderNotification, db -> reminderNotification.markCompleted(db) }
                ACTION_SNOOZE -> loadAndShowReminder(context, taskId, taskListDate) { reminderNotification, db -> reminderNotification.snooze(db) }
                ACTION_DISMISS -> loadAndShowReminder(context, taskId, taskListDate) { reminderNotification, db -> reminderNotification.dismiss(db) }
            }
        }

        /**
         * Reached when a scheduled reminder fires: it shows the reminder and stamps its shown time
         * through the loaded task.
         */
        suspend fun handleShowAction(context: Context, intent: Intent) {
            intent.extras?.getLong(KEY_TASK_ID)?.let { taskId ->
                val taskListDate = intent.extras?.let { getLocalDate(it, KEY_TASK_LIST_DATE, null) }
                loadAndShowReminder(context, taskId, taskListDate) { reminderNotification, db -> reminderNotification.showReminderIfUntimed(db) }
            }
        }
    }
}
