/*
 * Defers BackendTaskRunner.loadValues with the captured map until k() is called. The map is held
 * by reference, so later changes to it are seen.
 */
package app.transport.scheduling;

import java.util.Map;

public final class BackendValuesSupplier implements b3.b_2.a_2 {
    public final BackendTaskRunner backend;
    public final Map values;

    public BackendValuesSupplier(BackendTaskRunner backend, Map values) {
        this.backend = backend;
        this.values = values;
    }

    @Override
    public final Object k() {
        return BackendTaskRunner.loadValues(this.backend, this.values);
    }
}
