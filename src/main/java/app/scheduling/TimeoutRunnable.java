/*
 * Runs when a token's timeout elapses and asks the tracker it holds to stop that token's work;
 * startTimeout schedules one per token.
 */
package app.scheduling;

import androidx.work.impl.StartStopToken;

public final class TimeoutRunnable implements Runnable {
   public final WorkTimeoutTracker tracker;

   public final StartStopToken token;

   public TimeoutRunnable(WorkTimeoutTracker tracker, StartStopToken token) {
      this.tracker = tracker;
      this.token = token;
   }

   @Override
   public final void run() {
      WorkTimeoutTracker.onTimeout(this.tracker, this.token);
   }
}
