/*
 * Runnable wrapper that calls the static AlarmManagerSchedulerBroadcastReceiver.a() when run, so
 * the call can be posted or executed later.
 */
package app.transport.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmReceiverRunnable implements Runnable {
    @Override
    public final void run() {
        AlarmManagerSchedulerBroadcastReceiver.a();
    }
}
