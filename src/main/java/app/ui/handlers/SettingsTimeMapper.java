/*
 * Implements M5.l_2 for LocalTime input, returning SettingsActivity.onNightTimeBridge's result for
 * the held activity; non-LocalTime input fails the cast.
 */
package app.ui.handlers;

import com.melnetec.todolistbase.view.SettingsActivity;

import java.time.LocalTime;

public final class SettingsTimeMapper implements M5.l_2 {
    public final SettingsActivity activity;

    public SettingsTimeMapper(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object m(Object input) {
        return SettingsActivity.onNightTimeBridge(activity, (LocalTime) input);
    }
}
