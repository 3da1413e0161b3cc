/*
 * Defers the call to source.l() until k() is called and returns its result.
 */
package app.transport.scheduling;

public final class ClockValueSupplier implements b3.b_2.a_2 {
    public final a3.c_2 source;

    public ClockValueSupplier(a3.c_2 source) {
        this.source = source;
    }

    @Override
    public final Object k() {
        return this.source.l();
    }
}
