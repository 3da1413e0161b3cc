package app.releasenotes;

import android.os.Build;

/**
 * Flags for PendingIntent creation; below each API threshold only FLAG_UPDATE_CURRENT is returned.
 */
public final class PendingIntentFlags {
    public static final PendingIntentFlags instance = new PendingIntentFlags();

    private PendingIntentFlags() {
    }

    // FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE from API 23.
    public final int getPendingIntentFlagsForApi23() {
        return Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728;
    }

    // FLAG_UPDATE_CURRENT, plus FLAG_MUTABLE from API 31.
    public final int getPendingIntentFlagsForApi31() {
        return Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728;
    }
}
