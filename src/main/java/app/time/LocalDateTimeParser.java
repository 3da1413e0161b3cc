/*
 * Parses ISO local date-time text into a LocalDateTime and returns a caller-chosen default for
 * null, empty or unparsable input.
 */
package app.time;

import java.time.LocalDateTime;

public final class LocalDateTimeParser {
    public static final LocalDateTimeParser INSTANCE = new LocalDateTimeParser();

    private LocalDateTimeParser() {
    }

    /**
     * Default-argument bridge: bit 2 of mask marks defaultValue as omitted, and it then becomes
     * null.
     */
    public static LocalDateTime parseOrDefault$default(LocalDateTimeParser parser, String value, LocalDateTime defaultValue, int mask, Object handler) {
        return parser.parseOrDefault(value, (mask & 2) != 0 ? null : defaultValue);
    }

    public final LocalDateTime parseOrDefault(String value, LocalDateTime defaultValue) {
        try {
            // Empty text is never parsed, and any exception from LocalDateTime.parse is swallowed
            // below, so callers never see a parse error.
            if (value != null && value.length() != 0) {
                return LocalDateTime.parse(value);
            }
        }
        catch (Exception exception) {
            // unparsable text falls back to the default
        }
        return defaultValue;
    }
}
