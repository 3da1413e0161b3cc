/*
 * Parses ISO local time text, hours and minutes with optional seconds, into a LocalTime and falls
 * back to a caller-given default on null, empty or unparsable input.
 */
package app.time;

import java.time.LocalTime;

public final class LocalTimeParser {
    public static final LocalTimeParser INSTANCE = new LocalTimeParser();

    private LocalTimeParser() {
    }

    /**
     * Default-argument bridge: bit 2 of mask marks defaultValue as omitted, and it becomes null.
     */
    public static LocalTime parseOrDefault$default(LocalTimeParser parser, String value, LocalTime defaultValue, int mask, Object handler) {
        return parser.parseOrDefault(value, (mask & 2) != 0 ? null : defaultValue);
    }

    public final LocalTime parseOrDefault(String value, LocalTime defaultValue) {
        try {
            // Empty text never reaches LocalTime.parse, and parse errors are caught below.
            if (value != null && value.length() != 0) {
                return LocalTime.parse(value);
            }
        }
        catch (Exception exception) {
            // unparsable text falls back to the default
        }
        return defaultValue;
    }
}
