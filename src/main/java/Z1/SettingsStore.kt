/*
 * A coroutine Mutex runs the blocks one at a time, and a caller suspends rather than blocking its
 * thread while it waits. A block must not call runAfterPrevious again, because the Mutex is not
 * reentrant and that call would wait forever.
 */
package Z1

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Runs the blocks given to it one at a time: each waits for the ones given before it. */
class SettingsStore {
    private val mutex = Mutex()

    suspend fun <T> runAfterPrevious(block: suspend () -> T): T = mutex.withLock { block() }
}
