/*
 * Positive-button listener of the rationale dialog. It passes the helper and the stored permission
 * to PermissionsHelper.requestFromDialog, which launches the system request; the callback stored
 * earlier then receives the result.
 */
package app.permission;

import android.content.DialogInterface;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final PermissionsHelper helper;
    public final String permission;

    public PermissionRequestClickListener(PermissionsHelper helper, String permission) {
        this.helper = helper;
        this.permission = permission;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionsHelper.requestFromDialog(this.helper, this.permission, dialogInterface, i);
    }
}
