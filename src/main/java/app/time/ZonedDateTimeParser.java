/*
 * Parses ISO zoned date-time text, with an offset and an optional region, into a ZonedDateTime and
 * returns a caller-supplied default when the text is null, empty or not parseable.
 */
package app.time;

import java.time.ZonedDateTime;

public final class ZonedDateTimeParser {
    public static final ZonedDateTimeParser INSTANCE = new ZonedDateTimeParser();

    private ZonedDateTimeParser() {
    }

    public static ZonedDateTime parseOrDefault$default(ZonedDateTimeParser parser, String value, ZonedDateTime defaultValue, int mask, Object handler) {
        // Bit 2 of mask means the caller left out defaultValue, so it falls back to null.
        if ((mask & 2) != 0) {
            defaultValue = null;
        }
        return parser.parseOrDefault(value, defaultValue);
    }

    public final ZonedDateTime parseOrDefault(String value, ZonedDateTime defaultValue) {
        try {
            // Empty text never reaches ZonedDateTime.parse, and parse errors are swallowed by the
            // catch below.
            if (value != null && value.length() != 0) {
                return ZonedDateTime.parse(value);
            }
        }
        catch (Exception exception) {
            // unparsable text falls back to the default
        }
        return defaultValue;
    }
}
