/*
 * Runnable that passes the captured backend, priority, attempt number and callback to
 * BackendTaskRunner.runBackendInit when run. All four are fixed at construction, so a different
 * attempt number needs a new instance.
 */
package app.transport.scheduling;

public final class BackendInitTask implements Runnable {
    public final BackendTaskRunner backend;
    public final S2.p_2 priority;
    public final int attemptNumber;
    public final Runnable callback;

    public BackendInitTask(BackendTaskRunner backend, S2.p_2 priority, int attemptNumber, Runnable callback) {
        this.backend = backend;
        this.priority = priority;
        this.attemptNumber = attemptNumber;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BackendTaskRunner.runBackendInit(this.backend, this.priority, this.attemptNumber, this.callback);
    }
}
