/*
 * Every call checks the enabled flag first, so nothing is written, and no EventParams is built,
 * until setEnabled(true) has been called.
 */
package app.analytics

import android.util.Log

/**
 * Usage events, user properties and screen views. No analytics service is linked into this
 * build, so each one is written to the device log (tag "Analytics") while logging is enabled.
 */
object Analytics {

    private const val TAG = "Analytics"

    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmOverloads
    fun logEvent(name: String, params: (EventParams.() -> Unit)? = null) {
        if (!enabled) return
        val eventParams = EventParams()
        params?.invoke(eventParams)
        // The block fills a fresh EventParams. For example, logEvent("add") { param("n", 2L) }
        // writes "add {n=2}", and a call without parameters writes just "add".
        Log.d(TAG, if (eventParams.values.isEmpty()) name else "$name ${eventParams.values}")
    }

    /**
     * Works the same as logEvent, except that the block is required.
     */
    fun logEventWithParams(name: String, params: EventParams.() -> Unit) = logEvent(name, params)

    fun setUserProperty(name: String, value: Any?) {
        if (enabled) Log.d(TAG, "user property $name = $value")
    }

    fun logScreenView(screenName: String) {
        if (enabled) Log.d(TAG, "screen $screenName")
    }
}
