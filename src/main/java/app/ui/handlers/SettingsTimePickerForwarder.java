/*
 * Time-set listener that forwards the picker, hourOfDay and minute with its M5.l_2 callback to
 * SettingsActivity.onTimePickedBridge; hourOfDay is 24-hour, so 2:30 PM arrives as 14 and 30.
 */
package app.ui.handlers;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class SettingsTimePickerForwarder implements TimePickerDialog.OnTimeSetListener {
    public final M5.l_2 callback;

    public SettingsTimePickerForwarder(M5.l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        SettingsActivity.onTimePickedBridge(callback, picker, hourOfDay, minute);
    }
}
