/*
 * Builds the status notification that summarises today's tasks, counting only items that have a
 * description. show is the entry point. When both preference flags are on, it displays a
 * notification from the given list. Without a list, it first launches a coroutine on the main
 * scope that reads today's items from the database. When either flag is off, hide cancels the
 * scheduled broadcast instead. getNotificationText chooses one of three messages from the counts,
 * and buildNotification adds styling to the builder supplied by ScheduledNotification.
 */
package app.notification2

import android.app.Notification
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.notification.ScheduledNotification
import app.notification.NotificationUtilsKt.isNotificationChannelEnabled
import com.melnetec.todolistbase.notification.NotificationBroadcastReceiver
import app.res3.AppPreferences
import com.melnetec.todolistbase.R
import app.tasks2.TaskListItem
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import java.time.LocalDate
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TodayTasksNotification(
    context: Context,
    private val tasks: List<TaskListItem>
) : ScheduledNotification(context, REQUEST_CODE, CHANNEL_ID, R.string.active_notification_channel_name) {

    /**
     * Below API level N the value is null, which leaves the importance choice to ScheduledNotification.
     */
    override fun getCustomImportance(): Int? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> NotificationManagerCompat.IMPORTANCE_LOW
        else -> null
    }

    override fun getReceiverClass(): Class<*> = NotificationBroadcastReceiver::class.java

    override fun getNotificationText(): ScheduledNotification.NotificationText {
        val activeTasks = tasks.filter { it.hasDescription }
        // all returns true on an empty list, which is why the isEmpty case is checked first.
        val allComplete = activeTasks.all { it.isComplete }

        return when {
            activeTasks.isEmpty() -> ScheduledNotification.NotificationText(
                "No tasks set",
                "No tasks set for today. What did you want to get done?",
                null,
                "No tasks set for today",
                "What did you want to get done?",
            )

            allComplete -> ScheduledNotification.NotificationText(
                "All tasks done",
                "Nice work - you've completed all your tasks today",
                null,
                "You've completed all your tasks today",
                "Nice work!",
            )

            else -> {
                // Both counts apply the same hasDescription test as activeTasks. For example,
                // three described tasks with one complete give "2 tasks to do", "2 tasks left to
                // do today" and "1 task already complete". With none complete, the text reads "2
                // tasks to do today" and "No tasks completed yet".
                val incomplete = tasks.count { !it.isComplete && it.hasDescription }
                val incompleteText = if (incomplete == 1) "1 task" else "$incomplete tasks"

                val complete = tasks.count { it.isComplete && it.hasDescription }
                val completeText = if (complete == 1) "1 task" else "$complete tasks"

                // "left" is only added once some of today's tasks are complete
                val left = if (complete == 0) "" else " left"

                ScheduledNotification.NotificationText(
                    "$incompleteText to do",
                    "$incompleteText$left to do today",
                    if (complete == 0) "No tasks completed yet" else "$completeText already complete",
                    "$incompleteText$left to do today",
                    if (complete != 0) "$completeText already complete" else "No tasks completed yet"
                )
            }
        }
    }

    override fun buildNotification(): Notification = createBuilder().apply {
        setColor(Color.WHITE)
        // With only-alert-once off, every update of the notification alerts again; auto-cancel
        // removes the notification when it is tapped.
        setOnlyAlertOnce(false)
        setAutoCancel(true)
    }.build()

    companion object {

        // This is the same pair of preference checks that show applies before displaying.
        fun isNotificationsAllowed(): Boolean =
            AppPreferences.isNotificationsEnabled() && AppPreferences.isStatusNotificationEnabled

        fun hide(context: Context) {
            // Cancels the broadcast registered under REQUEST_CODE for the receiver class, so the
            // request code and receiver must match the ones used when scheduling.
            ScheduledNotification.Companion.cancelBroadcast(context, REQUEST_CODE, NotificationBroadcastReceiver::class.java)
        }

        fun isChannelEnabled(context: Context): Boolean = isNotificationChannelEnabled(context, CHANNEL_ID)

        fun show(context: Context, list: List<TaskListItem>? = null) {
            if (AppPreferences.isNotificationsEnabled() && AppPreferences.isStatusNotificationEnabled) {
                // When a list is passed, the notification is built and displayed directly, without
                // a database read.
                if (list != null) TodayTasksNotification(context, list).display()
                else MainScope().launch {
                    // The coroutine runs on the main dispatcher, and display happens only after
                    // create has finished its query.
                    create(context).display()
                }
            } else hide(context)
        }

        // Reads today's tasks from the app's shared database, which stays open for the other
        // readers.
        private suspend fun create(context: Context): TodayTasksNotification {
            val db = TaskListRoomDatabase.getDatabase(context)
            // LocalDate.now() uses the device's default time zone at the moment of the call.
            val tasks = db.taskScheduleDao.getItemsByDate(LocalDate.now())
            return TodayTasksNotification(context, tasks)
        }

        // This id is shared by the constructor and isChannelEnabled, so both refer to the same
        // channel.
        private const val CHANNEL_ID = "notification_channel_status"

        private const val REQUEST_CODE = 1
    }
}
