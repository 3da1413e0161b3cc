package app.calendar.picker;

import android.view.View;

/**
 * Forwards long clicks to the layout's title handling.
 */
public final class DayLongClickListener implements View.OnLongClickListener {
    public final CollapsingCalendarLayout picker;

    public DayLongClickListener(CollapsingCalendarLayout picker) {
        this.picker = picker;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Its return value decides whether the long click counts as consumed.
        return this.picker.titleLongClick(view);
    }
}
