/*
 * Routes notification intents and rebuilds the app's notifications from stored tasks. handleAction
 * dispatches on the intent action to showNotification or handleNotificationAction, which choose a
 * handler by the "notification_id" extra: 2 is the general reminder, and isTaskNotificationId
 * decides task reminders. Each handler launches its work in a MainScope coroutine and returns true
 * at once, so a true result means the intent was claimed, not that the work finished. restoreAll
 * and restoreAllNotifications read today's or recent tasks from the Room database, hand them to
 * the notification classes, and call closeIfStale in a finally block.
 */
package app.notification2

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.log.AppLog
import app.res3.AppPreferences
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NotificationsForApp {
    private fun handleNotificationAction(context: Context, intent: Intent) : Boolean {
        // A missing extra yields -1, which fails the task-id test, so the intent is reported as
        // not handled.
        val hasNotificationId = intent.getIntExtra("notification_id", -1);
        if (isTaskNotificationId(hasNotificationId)) {
            MainScope().launch {
                AppLog.log("NotificationsForApp > handleNotificationAction - start")
                TaskReminderNotification.handleAction(context, intent)
                AppLog.log("NotificationsForApp > handleNotificationAction - finish")
            }
            // Returns before the coroutine has run, so failures inside handleAction never reach
            // the caller.
            return true
        }
        return false
    }

    // Ids above 100 belong to per-task reminder notifications
    private fun isTaskNotificationId(notificationId : Int) : Boolean {
        return notificationId > 100
    }

    private fun showNotification(context: Context, intent: Intent) : Boolean {
        val hasNotificationId = intent.getIntExtra("notification_id", -1);
        // The general reminder is loaded, shown and then rescheduled, so each delivery queues the
        // next one.
        if (hasNotificationId == 2) {
            MainScope().launch {
                AppLog.log("NotificationsForApp > showNotification > GeneralReminderNotification - start")
                val reminder = ReminderNotification.loadTodayReminder(context)
                reminder.show()
                ReminderNotification.scheduleReminder(context)
                AppLog.log("NotificationsForApp > showNotification > GeneralReminderNotification - finish")
            }
            return true
        } else if (isTaskNotificationId(hasNotificationId)) {
            // A task id without the ad-removal purchase falls through to false, so the caller
            // treats the intent as unclaimed.
            if (AppPreferences.hasAdRemovalPurchase()) {
                MainScope().launch {
                    AppLog.log("NotificationsForApp > showNotification > TaskReminderNotification - start")
                    TaskReminderNotification.handleShowAction(context, intent)
                    AppLog.log("NotificationsForApp > showNotification > GeneralReminderNotification - finish")
                }
                return true
            }
        }
        return false
    }

    /**
     * A null or unrecognised action also returns false.
     */
    fun handleAction(context: Context, intent: Intent) : Boolean {
        when (intent.action) {
            "show_notification" -> {
                return showNotification(context, intent);
            }
            "handle_notification_action" -> {
                return handleNotificationAction(context, intent);
            }
        }
        return false;
    }

    /** Whether the app may post notifications at all (the user can turn them off for the app). */
    fun areNotificationsEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** After the notification permission changed, the notifications are shown again as it now allows. */
    fun updateNotificationChannels(context: Context) = restoreAll(context)

    fun restoreAll(context: Context) {
        // If either notification is allowed or active, today's items are queried once and shared
        // by both calls. Otherwise the overloads that take no task list are used and the database
        // is never opened.
        if (TodayTasksNotification.isNotificationsAllowed() || ReminderNotification.isActive(context.applicationContext)) {
            MainScope().launch {
                TaskListRoomDatabase.getOrCreateDatabase(context.applicationContext).also {
                    try {
                        val taskListItems = it.taskScheduleDao.getItemsByDate(LocalDate.now())
                        ReminderNotification.showIfEnabled(context.applicationContext, taskListItems)
                        TodayTasksNotification.show(context.applicationContext, taskListItems)
                    } finally {
                        // Runs even when the query or a show call throws, so the database handle
                        // is released on failure too.
                        it.closeIfStale()
                    }
                }
            }
        } else {
            TodayTasksNotification.show(context.applicationContext)
            ReminderNotification.showIfEnabled(context.applicationContext)
        }
    }

    fun restoreAllNotifications(context: Context, hasServerSyncNotification : Boolean) {
        // The purchase flag and date are read once before launch, so both stay fixed for the whole
        // coroutine.
        val noAds = AppPreferences.hasAdRemovalPurchase()
        val todayDate = LocalDate.now();
        MainScope().launch {
            withContext (Dispatchers.Main) {
                AppLog.log("NotificationsForApp > restoreAllNotifications - start")
                // Without the purchase, db is null, recentDates is empty and taskLists is null.
                // restoreNotifications and show then receive null instead of data.
                val db = if (noAds) TaskListRoomDatabase.getOrCreateDatabase(context) else null
                try {
                    val recentDates = if (noAds) TaskReminderNotification.getRecentDates() else listOf()
                    val taskLists = db?.taskListItemDao?.getByDatesDesc(recentDates)
                    AppLog.log("NotificationsForApp > restoreAllNotifications > TaskReminderNotifications")
                    TaskReminderNotification.restoreNotifications(context, taskLists, hasServerSyncNotification)
                    AppLog.log("NotificationsForApp > restoreAllNotifications > StatusNotification")
                    // Picks the list dated today. If recentDates lacks today, show gets null.
                    TodayTasksNotification.show(context.applicationContext, taskLists?.firstOrNull { it.taskList.date == todayDate }?.tasks)
                } finally {
                    db?.closeIfStale()
                }
                AppLog.log("NotificationsForApp > restoreAllNotifications > GeneralReminderNotification")
                // Runs after the finally block whether or not the purchase exists, so the general
                // reminder is always rescheduled.
                ReminderNotification.scheduleReminder(context)
                AppLog.log("NotificationsForApp > restoreAllNotifications - finish")
            }
        }
    }

}
