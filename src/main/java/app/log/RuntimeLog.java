package app.log;

import android.os.Build;
import android.util.Log;

public abstract class RuntimeLog {
    /**
     * Before Android O, Log.isLoggable throws for tags over 23 characters, so the tag is cut
     * there; "TRuntime." takes 9, leaving 14 for tag.
     */
    private static String truncateTag(String prefix, String tag) {
        String full_tag = prefix + tag;
        if (full_tag.length() > 23) {
            return full_tag.substring(0, 23);
        }
        return full_tag;
    }

    public static void debug(String tag, String msg, Object arg) {
        String tag2 = buildTag(tag);
        // The message is formatted only when this level is enabled for the tag.
        if (Log.isLoggable(tag2, Log.DEBUG)) {
            Log.d(tag2, String.format(msg, arg));
        }
    }

    public static void debugArgs(String tag, String msg, Object... args) {
        String tag2 = buildTag(tag);
        if (Log.isLoggable(tag2, Log.DEBUG)) {
            Log.d(tag2, String.format(msg, args));
        }
    }

    public static void error(String tag, String msg, Throwable exception) {
        String tag2 = buildTag(tag);
        if (Log.isLoggable(tag2, Log.ERROR)) {
            Log.e(tag2, msg, exception);
        }
    }

    private static String buildTag(String tag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return truncateTag("TRuntime.", tag);
        }
        return "TRuntime." + tag;
    }

    public static void info(String tag, String msg, Object arg) {
        String tag2 = buildTag(tag);
        if (Log.isLoggable(tag2, Log.INFO)) {
            Log.i(tag2, String.format(msg, arg));
        }
    }

    public static void warn(String tag, String msg, Object arg) {
        String tag2 = buildTag(tag);
        if (Log.isLoggable(tag2, Log.WARN)) {
            Log.w(tag2, String.format(msg, arg));
        }
    }
}
