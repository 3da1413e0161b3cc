/*
 * Click listener that hands the clicked view and the held SettingsActivity to
 * SettingsActivity.onBackupRowClicked; it returns nothing and keeps no state of its own.
 */
package app.ui.handlers;

import android.view.View;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class SettingsClickForwarder implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsClickForwarder(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.onBackupRowClicked(activity, view);
    }
}
