package app.calendar.picker;

import android.view.View;

/**
 * Forwards clicks to the layout's title click handling.
 */
public final class DayClickListener implements View.OnClickListener {
    public final CollapsingCalendarLayout picker;

    public DayClickListener(CollapsingCalendarLayout picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed along unchanged.
        this.picker.titleClick(view);
    }
}
