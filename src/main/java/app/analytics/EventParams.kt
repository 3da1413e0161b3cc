/*
 * Values keep their insertion order in the logged text. Setting a key a second time keeps its
 * first position but takes the new value.
 */
package app.analytics

/** The parameters of one event, filled by the caller's block. */
class EventParams {
    val values = LinkedHashMap<String, Any>()

    fun param(key: String, value: String) {
        values[key] = value
    }

    fun param(key: String, value: Long) {
        values[key] = value
    }

    fun param(key: String, value: Double) {
        values[key] = value
    }
}
