/*
 * Builds a copy through the copy constructor and sets only the copy's reminder-shown time, so the
 * receiver is never assigned to here.
 */
package app.tasks2

import java.time.LocalDateTime

/**
 * A copy of this task whose reminder counts as shown when [newReminderShownState] is true (the
 * shown time kept, or now if there was none) and as not shown otherwise.
 */
fun TaskListItem.copyTask(newReminderShownState: Boolean): TaskListItem {
    val copy = TaskListItem(this)
    copy.reminderShownDateTime = if (newReminderShownState) reminderShownDateTime ?: LocalDateTime.now() else null
    return copy
}
