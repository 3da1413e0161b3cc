/*
 * Defers the call to source.p() until k() is called, making the call again on each k().
 */
package app.transport.scheduling;

public final class EventSourceSupplier implements b3.b_2.a_2 {
    public final a3.d_2 source;

    public EventSourceSupplier(a3.d_2 source) {
        this.source = source;
    }

    @Override
    public final Object k() {
        return this.source.p();
    }
}
