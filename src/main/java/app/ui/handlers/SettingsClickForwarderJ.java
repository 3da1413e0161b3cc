/*
 * Click listener that delegates to SettingsActivity.onExactAlarmRowBridge, supplying the
 * SettingsActivity captured when the listener was created and the clicked view.
 */
package app.ui.handlers;

import android.view.View;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class SettingsClickForwarderJ implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsClickForwarderJ(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.onExactAlarmRowBridge(activity, view);
    }
}
