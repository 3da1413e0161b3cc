/*
 * Defers BackendTaskRunner.runAttempt, with the captured backend, event and attempt number, until
 * k() is called, and returns its result.
 */
package app.transport.scheduling;

public final class BackendAttemptSupplier implements b3.b_2.a_2 {
    public final BackendTaskRunner backend;
    public final S2.p_2 event;
    public final int attempt;

    public BackendAttemptSupplier(BackendTaskRunner backend, S2.p_2 event, int attempt) {
        this.backend = backend;
        this.event = event;
        this.attempt = attempt;
    }

    @Override
    public final Object k() {
        return BackendTaskRunner.runAttempt(this.backend, this.event, this.attempt);
    }
}
