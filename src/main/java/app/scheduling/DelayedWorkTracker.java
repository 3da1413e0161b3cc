/*
 * Keeps at most one pending delayed hand-off for each work spec id. schedule replaces any earlier
 * runnable for that id and asks the RunnableScheduler to run a new one after the delay. When that
 * runnable runs, it passes the WorkSpec to the Scheduler. cancel removes the pending runnable for
 * an id and unschedules it.
 */
package app.scheduling;

import androidx.work.Clock;
import androidx.work.Logger;
import androidx.work.RunnableScheduler;

import androidx.work.impl.Scheduler;

import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.Map;

/**
 * A scheduler for delayed work
 */
public class DelayedWorkTracker {

    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    final Scheduler processor;
    private final RunnableScheduler runnableScheduler;
    private final Clock clock;
    /**
     * Maps a work spec id to its pending runnable. Both schedule and cancel look a runnable up by
     * id here to hand it to runnableScheduler.cancel.
     */
    private final Map runnables;

    public DelayedWorkTracker(Scheduler workProcessor,
            RunnableScheduler scheduler,
            Clock clock) {
        this.processor = workProcessor;
        this.runnableScheduler = scheduler;
        this.clock = clock;
        this.runnables = new HashMap();
    }

    public void schedule(final WorkSpec workSpec, long triggerAt) {
        // Remove and unschedule if there is any
        Runnable remove = (Runnable) runnables.remove(workSpec.id);
        // Cancelling the old runnable keeps a rescheduled spec from reaching the processor twice.
        if (remove != null) {
            runnableScheduler.cancel(remove);
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger.get().debug(TAG, "Scheduling work " + workSpec.id);
                // The spec captured when schedule was called is the one handed over, not any later
                // version of it.
                processor.schedule(workSpec);
            }
        };
        runnables.put(workSpec.id, runnable);
        // Delay measured from clock.currentTimeMillis(). For example, triggerAt 10_000 and the clock at 7_000 give
        // 3_000. It is negative when triggerAt is already behind.
        long offset = triggerAt - clock.currentTimeMillis();
        runnableScheduler.scheduleWithDelay(offset, runnable);
    }

    public void cancel(String workSpecId) {
        Runnable remove = (Runnable) runnables.remove(workSpecId);
        // An unknown id, or one already cancelled, finds nothing and does nothing.
        if (remove != null) {
            runnableScheduler.cancel(remove);
        }
    }
}
