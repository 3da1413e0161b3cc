/*
 * Defers BackendTaskRunner.updateTimestamp, with the captured backend, event and timestamp, until
 * k() is called. The timestamp is fixed when the supplier is built, not when k() runs.
 */
package app.transport.scheduling;

public final class BackendTimestampSupplier implements b3.b_2.a_2 {
    public final BackendTaskRunner backend;
    public final S2.p_2 event;
    public final long timestamp;

    public BackendTimestampSupplier(BackendTaskRunner backend, S2.p_2 event, long timestamp) {
        this.backend = backend;
        this.event = event;
        this.timestamp = timestamp;
    }

    @Override
    public final Object k() {
        return BackendTaskRunner.updateTimestamp(this.backend, this.event, this.timestamp);
    }
}
