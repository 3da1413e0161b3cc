/*
 * Forwards every check-state change of the button it is attached to, with the held
 * SettingsActivity, to SettingsActivity.onWidgetTransparencyBridge; changes made in code through
 * setChecked arrive here too.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class SettingsCheckForwarder implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsCheckForwarder(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SettingsActivity.onWidgetTransparencyBridge(activity, button, checked);
    }
}
