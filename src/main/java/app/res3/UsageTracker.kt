/*
 * Sends one analytics event per finished copy or move, named by whether a single task or a whole
 * list was acted on.
 */
package app.res3

import app.analytics.Analytics
import app.tasklist.dialogs.TaskActionInfo

/** Counts what the user does with the task lists, as analytics events. */
object UsageTracker {
    /** A finished copy or move: "task_copy", "tasklist_move", ... */
    fun onTaskActionCompleted(actionInfo: TaskActionInfo) {
        val subject = if (actionInfo.hasSourceTask()) "task" else "tasklist"
        Analytics.logEvent(subject + "_" + actionInfo.lowerCaseVerb)
    }
}
