/*
 * Abstract value transform whose toString prints the simple class name and hex identity address.
 */
package channels;

import kotlinx.coroutines.DebugStringsKt;

public abstract class Operation {
    public abstract Object transform(Object value);

    @Override
    public String toString() {
        return (DebugStringsKt.getClassSimpleName(this) +
                "@" + DebugStringsKt.getHexAddress(this));
    }
}
