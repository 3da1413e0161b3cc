/*
 * Implements M5.a_2 by returning SettingsActivity.onPremiumUpgradeBridge's result for the held
 * activity each time a() is called.
 */
package app.ui.handlers;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class SettingsSupplierB implements M5.a_2 {
    public final SettingsActivity activity;

    public SettingsSupplierB(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object a() {
        return SettingsActivity.onPremiumUpgradeBridge(activity);
    }
}
