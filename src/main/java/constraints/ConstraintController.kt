/*
 * Adapts a ConstraintTracker into constraint checks in two ways. One is a single check against the
 * tracker's current state. The other is a Flow that reports Satisfied with getTrackedValue() or
 * Unsatisfied on every tracker change.
 */
package constraints

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.ConstraintListener
import state.ConstraintState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.Constraints

abstract class ConstraintController<T>(private val tracker: ConstraintTracker<T>) : ConstraintChecker {
    protected abstract fun getTrackedValue(): Int

    protected abstract fun isSatisfied(value: T): Boolean

    /**
     * The && short-circuits, so readState is not called when hasConstraint is false.
     */
    override fun meetsConstraints(workSpec: WorkSpec) =
        hasConstraint(workSpec) && isSatisfied(tracker.readState())

    override fun track(
        constraints: Constraints
    ): Flow<ConstraintState> = callbackFlow {
        // Emits a new state every time the tracker reports a change
        val listener = object : ConstraintListener<T> {
            override fun onConstraintChanged(value: T) {
                val state = when {
                    isSatisfied(value) -> ConstraintState.Satisfied(getTrackedValue())
                    else -> ConstraintState.Unsatisfied
                }

                // trySend never suspends inside the callback, and a state the channel cannot take
                // is dropped.
                channel.trySend(state)
            }
        }

        tracker.addListener(listener)

        // Suspends until collection ends, then unregisters the listener.
        awaitClose { tracker.removeListener(listener) }
    }
}
