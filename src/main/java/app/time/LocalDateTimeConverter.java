package app.time;

import java.time.LocalDateTime;

public final class LocalDateTimeConverter {
    public static final LocalDateTimeConverter INSTANCE = new LocalDateTimeConverter();

    private LocalDateTimeConverter() {
    }

    /**
     * Empty, null or unparsable text gives null.
     */
    public static final LocalDateTime parseDateTime(String value) {
        LocalDateTimeParser localDateTimeParser = LocalDateTimeParser.INSTANCE;
        int n = 6 & 2;
        return localDateTimeParser.parseOrDefault(value, null);
    }

    /**
     * Null stays null, as in the date and time converters.
     */
    public static final String formatDateTime(LocalDateTime date) {
        String string2;
        if (date != null && (string2 = date.toString()) != null) {
            return string2;
        }
        return null;
    }
}
