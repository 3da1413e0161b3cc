/*
 * Turns on StrictMode for the main thread and for the whole process, and reports every violation
 * it detects as a log line only.
 */
package A1

import android.os.StrictMode

/** Debug aid (AppPreferences.isActivityMonitorEnabled): logs disk and network access on the main thread and leaked objects. */
class ActivityMonitor {
    fun start() {
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
    }
}
