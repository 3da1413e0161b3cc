/*
 * Forwards each check change to SettingsActivity.onTaskHintsToggledBridge with only the button and
 * its state; the listener holds no fields.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class StaticCheckForwarderB implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SettingsActivity.onTaskHintsToggledBridge(button, checked);
    }
}
