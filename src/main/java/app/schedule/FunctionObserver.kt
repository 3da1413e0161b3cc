/*
 * Wraps a function as a LiveData Observer and forwards each value to it. Equality and hash code
 * follow the wrapped function, so two wrappers around the same function count as the same
 * observer.
 */
package app.schedule

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val functionDelegate: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = functionDelegate

    override fun onChanged(value: Any?) = this.functionDelegate(value)

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.getFunctionDelegate()

    override fun hashCode(): Int = this.functionDelegate.hashCode()
}
