/*
 * Implements M5.l_2 by casting the input to Float and returning
 * SettingsActivity.onTextScalingAppBridge's result for it and the held activity.
 */
package app.ui.handlers;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class SettingsFloatMapperB implements M5.l_2 {
    public final SettingsActivity activity;

    public SettingsFloatMapperB(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object m(Object input) {
        return SettingsActivity.onTextScalingAppBridge(activity, (Float) input);
    }
}
