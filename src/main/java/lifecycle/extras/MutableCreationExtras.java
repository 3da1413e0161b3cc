/*
 * Extends CreationExtras so entries can be read and written per key. The constructors copy the
 * entries of a source map or a source extras object into the inherited map with putAll, so later
 * changes to the source are not seen here.
 */
package lifecycle.extras;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * A [CreationExtras] whose values can be set.
 */
public final class MutableCreationExtras extends CreationExtras {

    public MutableCreationExtras() {
        // Passes mask 1 to the mask constructor, which substitutes EmptyExtras, so a new instance
        // starts with no entries.
        this(null, 1, null);
    }

    public MutableCreationExtras(Map initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        this.getExtras().putAll(initialExtras);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        this(initialExtras.getExtras());
    }

    // Starts from the empty extras when bit 0 of the mask is set.
    public MutableCreationExtras(CreationExtras initialExtras, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? CreationExtras.EmptyExtras.INSTANCE : initialExtras);
    }

    public Object get(ExtrasKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.getExtras().get(key);
    }

    public final void set(ExtrasKey key, Object t) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Null values are stored as given, so get returns null both for a null value and for an
        // absent key.
        this.getExtras().put(key, t);
    }


}
