/*
 * Implements M5.l_2 for View input, returning SettingsActivity.onTaskActionRowAltClicked's result
 * for the held activity and that view, unchanged.
 */
package app.ui.handlers;

import android.view.View;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class SettingsViewMapperE implements M5.l_2 {
    public final SettingsActivity activity;

    public SettingsViewMapperE(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object m(Object input) {
        return SettingsActivity.onTaskActionRowAltClicked(activity, (View) input);
    }
}
