/*
 * Implements M5.l_2 for Boolean input and returns SettingsActivity.onNotificationChannelToggled's
 * result for the held activity; a null input still passes the cast.
 */
package app.ui.handlers;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class SettingsBooleanMapper implements M5.l_2 {
    public final SettingsActivity activity;

    public SettingsBooleanMapper(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object m(Object input) {
        return SettingsActivity.onNotificationChannelToggled(activity, (Boolean) input);
    }
}
