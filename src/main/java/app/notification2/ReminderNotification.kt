/*
 * Builds, shows and schedules a daily reminder notification that summarises today's unfinished
 * tasks. The class takes a task list, keeps the tasks that have a description, and writes the
 * title, body and ticker text either as a count per size or as a plain count, depending on a
 * preference. The companion functions are the entry points. scheduleReminder arms the timed
 * broadcast, showReminder displays the reminder at once with tasks it is given or loads them from
 * the database, and showIfEnabled refreshes only a reminder already on screen. The id 2 and the
 * channel id are repeated in the constructor, the active-notification lookup and the cancel call,
 * so they must stay in step.
 */
package app.notification2

import android.app.Notification
import android.app.PendingIntent
import app.releasenotes.PendingIntentFlags
import com.melnetec.todolistbase.notification.NotificationBroadcastReceiver
import android.content.Context
import app.notification.NotificationUtilsKt.findActiveNotification
import app.notification.NotificationUtilsKt.getNotificationManager
import app.notification.NotificationUtilsKt.isNotificationChannelEnabled
import app.notification.ScheduledNotification
import app.notification.ScheduledNotification.NotificationText
import app.res3.StringIds as AppChannels
import app.res3.AppPreferences
import app.tasks2.TaskListItem
import app.time.LocalTimesKt.nextDateTime
import app.ui.util.StringJoinKt.joinWithAnd
import com.melnetec.todolistbase.MainApplication
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import java.time.LocalDate
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ReminderNotification(
    context: Context,
    private val tasksForToday: List<TaskListItem>,
    private val onlyAlertOnce: Boolean
) : ScheduledNotification(context, 2, "notification_channel_reminders", AppChannels.reminders) {

    override fun getReceiverClass(): Class<*> = NotificationBroadcastReceiver::class.java

    /**
     * Both text builders and allTasksDone read this list, so tasks without a description never
     * affect the counts or whether the reminder is suppressed.
     */
    private val pendingTasks = tasksForToday.filter { it.hasDescription() }

    private fun taskCountText(tasks: List<TaskListItem>) =
        if (tasks.size == 1) "1 task"
        else "${tasks.size} tasks"

    /**
     * Returns an empty string when no task has the given type, so the caller can filter that size
     * out. For example, three MEDIUM tasks give "3 medium tasks".
     */
    private fun describeSizeCount(
        tasks: List<TaskListItem>,
        size: String,
        label: String
    ): String {
        val count = tasks.count { it.type == size }
        if (count == 0) return ""
        return if (count == 1) "1 $label task"
        else "$count $label tasks"
    }

    private fun buildSizedContent(): NotificationText {
        var title: String
        var body: String
        var tickerText: String
        
        // Empty means there are no described tasks at all, not that every task is complete. The
        // all-complete case is handled in show before super.show is reached.
        if (pendingTasks.isEmpty()) {
            title = "No tasks set"
            body = "You haven't set any tasks for today. What did you want to get done?"
            tickerText = "No tasks set. What did you want to get done?"
        } else {
            val pending = pendingTasks.filter { !it.isComplete }
            
            // Example: two BIG tasks and one LITTLE task give parts ["2 big tasks", "1 small
            // task"] and strippedParts ["2 big", "1 small"].
            val parts = listOf(
                describeSizeCount(pending, "BIG", "big"),
                describeSizeCount(pending, "MEDIUM", "medium"),
                describeSizeCount(pending, "LITTLE", "small")
            ).filter { it.isNotEmpty() }
            
            // drop the trailing task/tasks word so it is written once after the joined list
            val strippedParts = parts.map { it
                .removeSuffix(" tasks")
                .removeSuffix(" task")
            }
            // The word is taken from the last part only, so "2 big tasks" followed by "1 small
            // task" yields the singular "task".
            val taskWord = if (parts.lastOrNull()?.contains("tasks") == true) "tasks" else "task"
            
            // The shared word is factored out only when all three sizes are present. With one or
            // two sizes, the body lists the full parts, each with its own word, and sep is empty.
            val sep = if (parts.size > 2) " "+taskWord else ""
            val listed = if (parts.size > 2) strippedParts else parts
            title = joinWithAnd(strippedParts, "&")+ " "+ taskWord +" to do"
            body = "You have "+ joinWithAnd(listed, "and") +sep+" remaining today"
            tickerText = joinWithAnd(strippedParts, "&")+ " "+ taskWord +" to do"
        }
        return NotificationText(title, body, "Reminder", tickerText, body)
    }

    private fun buildSimpleContent() : NotificationText {
        val title: String
        val body: String
        val tickerText: String
        if (pendingTasks.isEmpty()) {
            title = "No tasks set"
            body = "You haven't set any tasks for today. What did you want to get done?"
            tickerText = "No tasks set. What did you want to get done?"
        }
        else {
            val pending = pendingTasks.filter { !it.isComplete }
            val tasks = taskCountText(pending)
            
            title = "$tasks to do"
            body = "You have $tasks remaining today"
            tickerText = "$tasks to do"
        }
        return NotificationText(title, body, "Reminder", tickerText, body)
    }

    /**
     * This is true only when at least one described task exists and every one is complete. An
     * empty list returns false, so the "No tasks set" prompt can still appear.
     */
    private fun allTasksDone() = pendingTasks.run { isNotEmpty() && all { it.isComplete } }

    override fun getNotificationText() = if (AppPreferences.app.isTaskSizeEnabled) buildSizedContent() else buildSimpleContent()

    override fun buildNotification(): Notification {
        val builder = createBuilder()

        // The request code is the notification id, and the launch intent opens today's date.
        val pendingIntent = PendingIntent.getActivity(context, notificationId, MainApplication.createLaunchIntent(context, 0L, LocalDate.now(), "notification"), PendingIntentFlags.instance.pendingIntentFlagsForApi23)

        builder.setContentIntent(pendingIntent)
        // Only showIfEnabled passes true, so refreshing a reminder already on screen does not
        // alert again.
        builder.setOnlyAlertOnce(onlyAlertOnce)

        return builder.build()
    }

    override fun show(): Boolean {
        // When everything is done, any shown reminder is removed instead of being displayed, and
        // false reports that nothing was shown.
        if (allTasksDone()) {
            cancelNotification()
            return false
        }
        return super.show()
    }

    companion object {
        private fun hasActiveNotification(context: Context): Boolean {
            val manager = getNotificationManager(context)
            // The lookup uses id 2, the same id passed to the superclass. A null manager counts as
            // no active notification.
            val notification = manager?.let { findActiveNotification(it, 2) }
            return notification != null
        }

        fun isActive(context: Context): Boolean =
            AppPreferences.isPremium && AppPreferences.isReminderNotificationEnabled && hasActiveNotification(context)

        fun showIfEnabled(
            context: Context,
            tasks: List<TaskListItem>? = null
        ) {
            if (!AppPreferences.isPremium) return

            // Task edits update only a reminder that is already visible; they never create a new
            // one.
            if (hasActiveNotification(context))
                showReminder(context, tasks, true)
        }

        // If tasks is not null then use those, otherwise load tasks
        fun showReminder(context: Context, tasks: List<TaskListItem>?, onlyAlertOnce: Boolean) {
            if (!AppPreferences.isReminderNotificationEnabled) return

            if (tasks != null)
                ReminderNotification(context, tasks, onlyAlertOnce).display()
            else
                MainScope().launch {
                    loadTodayReminder(context, onlyAlertOnce).display()
                }
        }

        fun scheduleReminder(context: Context) {
            if (AppPreferences.isReminderNotificationEnabled) {
                // The task list is empty because only the id and channel are needed to arm the
                // schedule.
                val scheduledNotification = ReminderNotification(context, listOf(), false)
                val reminderTime = AppPreferences.reminderNotificationTime
                val date = nextDateTime(reminderTime)
                scheduledNotification.scheduleAt(date, true)
            }
            else
                cancel(context)
        }

        fun cancel(context: Context) {
            // Uses the same id and receiver class as the scheduling path, so the matching
            // broadcast is the one cancelled.
            ScheduledNotification.Companion.cancelBroadcast(context, 2, NotificationBroadcastReceiver::class.java)
        }

        suspend fun loadTodayReminder(
            context: Context,
            onlyAlertOnce: Boolean = false
        ): ReminderNotification {
            val database = TaskListRoomDatabase.getInstance(context)
            // The finally block runs closeIfStale even if the query throws, and it runs after the
            // notification has been built from the loaded tasks.
            try {
                val dao = database.taskScheduleDao

                val today = LocalDate.now()
                val tasks = dao.getItemsByDate(today)

                return ReminderNotification(context, tasks, onlyAlertOnce)
            } finally {
                database.closeIfStale()
            }
        }

        /**
         * Checks the same channel id that the constructor registers.
         */
        fun isChannelMissing(context: Context) = !isNotificationChannelEnabled(context, "notification_channel_reminders")
    }
}
