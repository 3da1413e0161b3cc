/*
 * Puts a time limit on started work. startTimeout schedules a TimeoutRunnable for each
 * StartStopToken on the RunnableScheduler, to run after timeoutMillis. When it runs, the launcher
 * is asked to stop that token's work. cancelTimeout removes the token's runnable from the map and
 * cancels it, so work that ends first is not stopped. The map is touched only while holding lock,
 * while the scheduler calls are made outside it.
 */
package app.scheduling;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.work.RunnableScheduler;

import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncher;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class WorkTimeoutTracker {
    private final RunnableScheduler runnableScheduler;
    private final WorkLauncher launcher;
    private final long timeoutMillis;
    private final Object lock;
    /**
     * Pending timeout runnables keyed by token, so cancelTimeout can find the exact runnable that
     * startTimeout scheduled.
     */
    private final Map<StartStopToken, Runnable> timeouts;

    // Constructor with only two parameters
    public WorkTimeoutTracker(RunnableScheduler runnableScheduler, WorkLauncher launcher) {
        this(runnableScheduler, launcher, 0L, 4, null); // mask 4 selects the default timeout
    }

    // Constructor with three parameters
    public WorkTimeoutTracker(RunnableScheduler runnableScheduler, WorkLauncher launcher, long timeoutMillis) {
        Intrinsics.checkNotNullParameter(runnableScheduler, "runnableScheduler");
        Intrinsics.checkNotNullParameter(launcher, "launcher");
        this.runnableScheduler = runnableScheduler;
        this.launcher = launcher;
        this.timeoutMillis = timeoutMillis;
        this.lock = new Object();
        this.timeouts = new LinkedHashMap<>();
    }

    // Default-arguments form: bit 4 of mask replaces timeoutMillis with 90 minutes.
    public WorkTimeoutTracker(RunnableScheduler runnableScheduler, WorkLauncher launcher, long timeoutMillis, int mask, DefaultConstructorMarker marker) {
        // Worked example: mask 4 gives 4 & 4 = 4, so TimeUnit.MINUTES.toMillis(90) = 5_400_000 ms
        // is used and the 0L passed in is ignored.
        this(runnableScheduler, launcher, (mask & 4) != 0 ? TimeUnit.MINUTES.toMillis(90L) : timeoutMillis);
    }

    public final void cancelTimeout(StartStopToken token) {
        Runnable runnable;
        Intrinsics.checkNotNullParameter(token, "token");
        synchronized (lock) {
            runnable = timeouts.remove(token);
        }
        // Null when the token never had a timeout started or was already cancelled; then there is
        // nothing to cancel.
        if (runnable != null) {
            runnableScheduler.cancel(runnable);
        }
    }

    public final void startTimeout(StartStopToken token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Runnable timeout = new TimeoutRunnable(this, token);
        synchronized (lock) {
            // A second start for the same token replaces its map entry, and only the newest
            // runnable can then be reached by cancelTimeout.
            timeouts.put(token, timeout);
        }
        runnableScheduler.scheduleWithDelay(timeoutMillis, timeout);
    }

    public static void onTimeout(WorkTimeoutTracker tracker, StartStopToken token) {
        stopWork(tracker, token);
    }

    private static final void stopWork(WorkTimeoutTracker tracker, StartStopToken token) {
        tracker.launcher.stopWorkWithReason(token, 3);
    }
}
