/*
 * Runs the given suspending block in the caller's coroutine and returns once it finishes.
 */
package app.schedule

internal suspend fun invokeSuspendBlock(block: suspend () -> Unit) {
    block()
}
