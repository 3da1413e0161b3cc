/*
 * Click listener for the notification-blocked snackbar action; it forwards the click and view to
 * PermissionsHelper.onSettingsClick, using the helper it was built with.
 */
package app.permission;

import android.view.View;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final PermissionsHelper helper;

    public OpenSettingsClickListener(PermissionsHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(View it) {
        PermissionsHelper.onSettingsClick(this.helper, it);
    }
}
