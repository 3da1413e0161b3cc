/*
 * Static pass-throughs to android.os.Trace; each beginSection must be matched by endSection on the
 * same thread.
 */
package app.trace2;

import android.os.Trace;

public abstract class TraceSections {
    public static void beginSection(String str) {
        Trace.beginSection(str);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
