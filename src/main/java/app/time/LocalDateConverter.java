/*
 * Converts between ISO date text and LocalDate and passes null through both ways; parsing goes
 * through LocalDateParser with a null default.
 */
package app.time;

import java.time.LocalDate;

public final class LocalDateConverter {
    public static final LocalDateConverter INSTANCE = new LocalDateConverter();

    private LocalDateConverter() {
    }

    public static final LocalDate parseDate(String value) {
        // Empty or unparsable text also yields null here.
        return LocalDateParser.INSTANCE.parseOrDefault(value, null);
    }

    public static final String formatDate(LocalDate date) {
        return date != null ? date.toString() : null;
    }
}
