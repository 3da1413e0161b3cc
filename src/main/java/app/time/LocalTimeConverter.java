/*
 * Converts between ISO time text and LocalTime via LocalTimeParser and passes null through both
 * ways; empty or unparsable text also becomes null.
 */
package app.time;

import java.time.LocalTime;

public final class LocalTimeConverter {
    public static final LocalTimeConverter INSTANCE = new LocalTimeConverter();

    private LocalTimeConverter() {
    }

    public static final LocalTime parseTime(String value) {
        return LocalTimeParser.INSTANCE.parseOrDefault(value, null);
    }

    public static final String formatTime(LocalTime date) {
        return date != null ? date.toString() : null;
    }
}
