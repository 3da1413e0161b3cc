/*
 * Parses ISO date text in yyyy-MM-dd form into a LocalDate and returns a caller-given default
 * instead of throwing.
 */
package app.time;

import java.time.LocalDate;

public final class LocalDateParser {
    public static final LocalDateParser INSTANCE = new LocalDateParser();

    private LocalDateParser() {
    }

    /**
     * Default-argument bridge: when bit 2 of mask is set the caller left out defaultValue, so null
     * is used.
     */
    public static LocalDate parseOrDefault$default(LocalDateParser parser, String value, LocalDate defaultValue, int mask, Object handler) {
        return parser.parseOrDefault(value, (mask & 2) != 0 ? null : defaultValue);
    }

    public final LocalDate parseOrDefault(String value, LocalDate defaultValue) {
        try {
            // Null or empty text skips parsing and returns the default; LocalDate.parse throws on
            // bad text, and the catch turns that into the default too.
            if (value != null && value.length() != 0) {
                return LocalDate.parse(value);
            }
        }
        catch (Exception exception) {
            // unparsable text falls back to the default
        }
        return defaultValue;
    }
}
