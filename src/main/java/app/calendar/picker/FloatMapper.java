package app.calendar.picker;

import M5.l_2;

/**
 * Adapts a Float argument to the layout's unit lookup.
 */
public final class FloatMapper implements l_2 {
    @Override // M5.l_2
    public final Object m(Object obj) {
        // The unchecked cast throws ClassCastException for non-Float input.
        return CollapsingCalendarLayout.unitFor((Float) obj);
    }
}
