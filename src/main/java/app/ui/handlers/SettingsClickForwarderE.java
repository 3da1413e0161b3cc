/*
 * Forwards each click to SettingsActivity.onTaskActionRowBridge along with the SettingsActivity
 * captured at construction; the reference is final and never changes afterwards.
 */
package app.ui.handlers;

import android.view.View;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class SettingsClickForwarderE implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsClickForwarderE(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.onTaskActionRowBridge(activity, view);
    }
}
