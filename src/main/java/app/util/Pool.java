/*
 * Contract for a pool of reusable objects: acquire hands one out, and release gives one back and
 * reports whether it was accepted.
 */
package app.util;

public interface Pool {
    Object acquire();

    boolean release(Object instance);
}
