/*
 * Both methods write under the same tag. log uses debug priority and toast uses info, so a
 * priority filter can tell them apart.
 */
package app.log

import android.util.Log

/** The app's trace of what it is doing (tag "AppLog"), for following a bug in the device log. */
object AppLog {

    private const val TAG = "AppLog"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    /** A trace line meant to be seen at once; without a screen to show it on, it goes to the log. */
    fun toast(message: String) {
        Log.i(TAG, message)
    }
}
