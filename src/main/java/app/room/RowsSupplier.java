/*
 * Adapts the static InvalidationTracker.getRows call into a no-argument function bound to one
 * tracker, which it passes on each call.
 */
package app.room;

import kotlin.jvm.functions.Function0;

public final class RowsSupplier implements Function0 {
    public final InvalidationTracker source;

    public RowsSupplier(InvalidationTracker invalidationTracker) {
        this.source = invalidationTracker;
    }

    @Override
    public final Object invoke() {
        return InvalidationTracker.getRows(this.source);
    }
}
