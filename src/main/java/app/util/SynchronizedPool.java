/*
 * A size-bounded object pool that runs every acquire and release of the androidx SimplePool inside
 * one private lock, so several threads can share it.
 */
package app.util;

import androidx.core.util.Pools.SimplePool;

import kotlin.jvm.internal.Intrinsics;

public class SynchronizedPool extends SimplePool {
    /**
     * A private lock object means outside code that synchronizes on the pool itself does not
     * contend with these calls.
     */
    private final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(Object instance) {
        // Null instances are rejected before the lock is taken.
        Intrinsics.checkNotNullParameter(instance, "instance");
        synchronized (this.lock) {
            return super.release(instance);
        }
    }

    @Override
    public Object acquire() {
        synchronized (this.lock) {
            return super.acquire();
        }
    }
}
