/*
 * Check-change listener that passes the held SettingsActivity, the button and its new checked
 * state to SettingsActivity.onTaskHintsBridge; it also fires when code calls setChecked with a
 * different state.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class SettingsCheckForwarderAlt implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsCheckForwarderAlt(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SettingsActivity.onTaskHintsBridge(activity, button, checked);
    }
}
