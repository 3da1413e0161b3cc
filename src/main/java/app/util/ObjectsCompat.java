/*
 * Thin static wrappers around java.util.Objects for equality, hashing and null checks, plus a null
 * check that throws with a caller-given message.
 */
package app.util;

import java.util.Objects;

public abstract class ObjectsCompat {
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object... o) {
        return Objects.hash(o);
    }

    /**
     * Throws NullPointerException for null and otherwise returns the same object, so the call can
     * be used inline.
     */
    public static Object requireNonNull(Object obj) {
        Objects.requireNonNull(obj);
        return obj;
    }

    /**
     * Throws with the given message when the receiver is null and otherwise returns it unchanged.
     */
    public static Object requireNonNullWithMessage(Object $this$requireNonNullWithMessage, String message) {
        if ($this$requireNonNullWithMessage == null) {
            throw new NullPointerException(message);
        }
        return $this$requireNonNullWithMessage;
    }
}
