/*
 * Defers BackendTaskRunner.getBackends for the captured backend until k() is called.
 */
package app.transport.scheduling;

public final class BackendOnlySupplier implements b3.b_2.a_2 {
    public final BackendTaskRunner backend;

    public BackendOnlySupplier(BackendTaskRunner backend) {
        this.backend = backend;
    }

    @Override
    public final Object k() {
        return BackendTaskRunner.getBackends(this.backend);
    }
}
