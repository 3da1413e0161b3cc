/*
 * Day factory that returns null for every date; its single shared INSTANCE is CalendarConfig's
 * default dayFactory.
 */
package app.calendar.picker;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;

final class NullDayFactory implements Function1 {
    @Override
    public Object invoke(Object obj) {
        return invoke((LocalDate) obj);
    }

    public static final NullDayFactory INSTANCE = new NullDayFactory();

    public final Void invoke(LocalDate localDate) {
        return null;
    }
}
