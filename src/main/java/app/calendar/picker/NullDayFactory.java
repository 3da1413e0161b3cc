package app.calendar.picker;

import java.time.LocalDate;

import M5.l_2;

/**
 * Default day factory: produces no custom content for any date.
 */
final class NullDayFactory implements l_2 {
    @Override
    public Object m(Object obj) {
        // The cast throws for non-LocalDate arguments.
        return invoke((LocalDate) obj);
    }

    public static final NullDayFactory INSTANCE = new NullDayFactory();

    public final Void invoke(LocalDate localDate) {
        return null;
    }
}
