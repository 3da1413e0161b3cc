package lifecycle.extras;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Set of key-value pairs that are passed to ViewModel creation.
 */
public abstract class CreationExtras {
    public static final Companion Companion = new Companion(null);

    /**
     * A [MutableMap] that stores key-value pairs associated with [ExtrasKey]s.
     */
    private final Map extras = new LinkedHashMap();


    /**
     * Returns the value for the key, or null when it is absent.
     */
    public abstract Object get(ExtrasKey key);

    public final Map getExtras() {
        return this.extras;
    }

    public boolean equals(Object other) {
        // Equality and hash depend only on the stored map, so two instances of different
        // subclasses with the same pairs are equal.
        return other instanceof CreationExtras && Intrinsics.areEqual(this.extras, ((CreationExtras) other).extras);
    }

    public int hashCode() {
        return this.extras.hashCode();
    }

    public String toString() {
        return "CreationExtras(extras=" + this.extras + ')';
    }

    /**
     * Keys are used to identify values in CreationExtras.
     */
    public interface ExtrasKey {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Empty [CreationExtras]. [get] always returns `null`.
     */
    public static final class EmptyExtras extends CreationExtras {
        /**
         * Shared singleton; its map is never filled by its own code, so it compares equal to any
         * extras with an empty map.
         */
        public static final CreationExtras.EmptyExtras INSTANCE = new CreationExtras.EmptyExtras();

        private EmptyExtras() {
        }

        public Object get(CreationExtras.ExtrasKey key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return null;
        }
    }
}
