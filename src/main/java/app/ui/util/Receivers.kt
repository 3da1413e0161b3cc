/*
 * Swallows only IllegalArgumentException, which is what an unregistered receiver raises; every
 * other exception still propagates.
 */
package app.ui.util

import android.content.BroadcastReceiver
import android.content.Context

/** Unregisters [receiver], ignoring the error of one that is not registered (any more). */
fun Context.unregisterReceiverSafely(receiver: BroadcastReceiver) {
    try {
        unregisterReceiver(receiver)
    } catch (e: IllegalArgumentException) {
    }
}
