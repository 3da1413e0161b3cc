/*
 * Defers BackendTaskRunner.getPriority for the captured backend and event until k() is called, and
 * returns its result.
 */
package app.transport.scheduling;

public final class BackendPrioritySupplier implements b3.b_2.a_2 {
    public final BackendTaskRunner backend;
    public final S2.p_2 event;

    public BackendPrioritySupplier(BackendTaskRunner backend, S2.p_2 event) {
        this.backend = backend;
        this.event = event;
    }

    @Override
    public final Object k() {
        return BackendTaskRunner.getPriority(this.backend, this.event);
    }
}
