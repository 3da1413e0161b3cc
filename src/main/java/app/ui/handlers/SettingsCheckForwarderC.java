/*
 * On each check change, calls SettingsActivity.onAutoCollapseToggled with the held activity, the
 * button and the new state; calling setChecked with the current state does not reach it.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class SettingsCheckForwarderC implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsCheckForwarderC(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SettingsActivity.onAutoCollapseToggled(activity, button, checked);
    }
}
