/*
 * Defers BackendTaskRunner.persistEvents over the captured events until k() is called. The
 * Iterable is stored as given.
 */
package app.transport.scheduling;

public final class BackendEventsSupplier implements b3.b_2.a_2 {
    public final BackendTaskRunner backend;
    public final Iterable events;

    public BackendEventsSupplier(BackendTaskRunner backend, Iterable events) {
        this.backend = backend;
        this.events = events;
    }

    @Override
    public final Object k() {
        return BackendTaskRunner.persistEvents(this.backend, this.events);
    }
}
