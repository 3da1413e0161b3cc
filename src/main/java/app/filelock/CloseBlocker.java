/*
 * Gates a one-time close action behind a count of active users. tryBlock registers a user unless
 * closing has begun, unblock2 releases one, and close marks the object closed, waits for the count
 * to reach zero and then runs the action. The monitor on this makes the closed check and the
 * increment in tryBlock one step, so no tryBlock can succeed once close has set the flag.
 */
package app.filelock;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class CloseBlocker {

    private final Function0 closeAction;
    private final AtomicInteger blockCount;
    private final AtomicBoolean closed;

    public CloseBlocker(Function0 closeAction) {
        Intrinsics.checkNotNullParameter(closeAction, "closeAction");
        this.closeAction = closeAction;
        this.blockCount = new AtomicInteger(0);
        this.closed = new AtomicBoolean(false);
    }

    private final boolean isClosed() {
        return this.closed.get();
    }

    public final boolean tryBlock() {
        synchronized (this) {
            if (isClosed()) {
                return false;
            }
            AtomicInteger atomicInteger = this.blockCount;
            atomicInteger.incrementAndGet();
            return true;
        }
    }

    public final void close() {
        synchronized (this) {
            // Only the first close call gets past here; any later call returns at once, without
            // waiting and without running the action again.
            if (!this.closed.compareAndSet(false, true)) {
                return;
            }
            Unit unit = Unit.INSTANCE;
        }
        // Spin until every successful tryBlock() has been balanced by unblock2().
        while (this.blockCount.get() != 0) {}
        // The action runs outside the monitor, so tryBlock and unblock2 are not held up by it, and
        // tryBlock keeps returning false because the flag is already set.
        this.closeAction.invoke();
    }

    public final void unblock2() {
        synchronized (this) {
            AtomicInteger atomicInteger = this.blockCount;
            atomicInteger.decrementAndGet();
            // A count below zero means unblock2 was called more times than tryBlock succeeded.
            if (this.blockCount.get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
