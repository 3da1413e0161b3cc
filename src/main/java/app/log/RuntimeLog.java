/*
 * Logging helpers that put "TRuntime." in front of each tag. They format and write a message only
 * when Log.isLoggable allows that tag at the method's level, so a disabled level costs no
 * String.format call. Every method builds its tag through buildTag first.
 */
package app.log;

import android.os.Build;
import android.util.Log;

public abstract class RuntimeLog {
    /**
     * Cuts the joined tag to 23 characters, the limit Log enforces on tags before API 26. For
     * example, "TRuntime." (9 characters) plus a 20-character tag makes 29, which is cut to 23.
     */
    private static String truncateTag(String prefix, String tag) {
        String fullTag = prefix + tag;
        if (fullTag.length() > 23) {
            return fullTag.substring(0, 23);
        }
        return fullTag;
    }

    public static void debug(String tag, String msg, Object arg) {
        String fullTag = buildTag(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(msg, arg));
        }
    }

    /**
     * Here the args array becomes the format arguments, whereas debug's single arg is always
     * passed to String.format as one argument.
     */
    public static void debugArgs(String tag, String msg, Object... args) {
        String fullTag = buildTag(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(msg, args));
        }
    }

    /**
     * The message is not formatted, and the throwable goes to Log.e so its stack trace is logged
     * too.
     */
    public static void error(String tag, String msg, Throwable exception) {
        String fullTag = buildTag(tag);
        if (Log.isLoggable(fullTag, Log.ERROR)) {
            Log.e(fullTag, msg, exception);
        }
    }

    private static String buildTag(String tag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return truncateTag("TRuntime.", tag);
        }
        return "TRuntime." + tag;
    }

    public static void info(String tag, String msg, Object arg) {
        String fullTag = buildTag(tag);
        if (Log.isLoggable(fullTag, Log.INFO)) {
            Log.i(fullTag, String.format(msg, arg));
        }
    }

    public static void warn(String tag, String msg, Object arg) {
        String fullTag = buildTag(tag);
        if (Log.isLoggable(fullTag, Log.WARN)) {
            Log.w(fullTag, String.format(msg, arg));
        }
    }
}
