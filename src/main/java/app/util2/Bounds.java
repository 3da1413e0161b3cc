/*
 * Checks that an index lies between 0 inclusive and size exclusive.
 */
package app.util2;

public abstract class Bounds
{
    public static final boolean isInRange(final int index, final int size) {
        return (index >= 0 && index < size);
    }
}
