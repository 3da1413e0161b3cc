/*
 * Chooses PendingIntent flags by API level. FLAG_UPDATE_CURRENT is always set, plus FLAG_IMMUTABLE
 * from API 23 or FLAG_MUTABLE from API 31, the levels where those flags exist.
 */
package app.releasenotes;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {
    public static final PendingIntentFlags instance = new PendingIntentFlags();

    private PendingIntentFlags() {
    }

    public final int getPendingIntentFlagsForApi23() {
        return Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    public final int getPendingIntentFlagsForApi31() {
        return Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
