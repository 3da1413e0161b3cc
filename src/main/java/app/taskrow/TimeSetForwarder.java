/*
 * Time-set listener that passes the picker, hour and minute, with the held holder, to
 * TaskItemViewHolder.handleTimeSet.
 */
package app.taskrow;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public final class TimeSetForwarder implements TimePickerDialog.OnTimeSetListener {
    public final TaskItemViewHolder owner;

    public TimeSetForwarder(TaskItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hour, int minute) {
        TaskItemViewHolder.handleTimeSet(owner, picker, hour, minute);
    }
}
