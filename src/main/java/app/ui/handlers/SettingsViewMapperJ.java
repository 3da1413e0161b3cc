/*
 * Implements M5.l_2 for View input and returns SettingsActivity.onReminderRowClicked's result for
 * the held SettingsActivity and that view.
 */
package app.ui.handlers;

import android.view.View;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class SettingsViewMapperJ implements M5.l_2 {
    public final SettingsActivity activity;

    public SettingsViewMapperJ(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object m(Object input) {
        return SettingsActivity.onReminderRowClicked(activity, (View) input);
    }
}
