/*
 * On each click, calls SettingsActivity.onTaskHintsRowTapped with the held activity and the view
 * that was clicked, which is the view this listener is set on.
 */
package app.ui.handlers;

import android.view.View;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class SettingsClickForwarderB implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsClickForwarderB(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity.onTaskHintsRowTapped(activity, view);
    }
}
