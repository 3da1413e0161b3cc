/*
 * Stateless check-change listener forwarding the button and new state to
 * SettingsActivity.onWidgetTransparencyToggled; holding no activity, one instance can serve any
 * button.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class StaticCheckForwarder implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SettingsActivity.onWidgetTransparencyToggled(button, checked);
    }
}
