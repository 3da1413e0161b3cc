/*
 * Converts between ISO date-time text and LocalDateTime through LocalDateTimeParser, giving null
 * for missing or unparsable text.
 */
package app.time;

import java.time.LocalDateTime;

public final class LocalDateTimeConverter {
    public static final LocalDateTimeConverter INSTANCE = new LocalDateTimeConverter();

    private LocalDateTimeConverter() {
    }

    public static final LocalDateTime parseDateTime(String value) {
        LocalDateTimeParser localDateTimeParser = LocalDateTimeParser.INSTANCE;
        // A null default means empty or unparsable text yields null rather than an exception.
        return localDateTimeParser.parseOrDefault(value, null);
    }

    /**
     * Null stays null, as in the date and time converters.
     */
    public static final String formatDateTime(LocalDateTime date) {
        // toString gives ISO text that parseDateTime can read back.
        return date != null ? date.toString() : null;
    }
}
