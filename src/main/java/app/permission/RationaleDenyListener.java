/*
 * Negative-button listener of the rationale dialog. It passes the caller's callback to
 * PermissionsHelper.denyRationale, which reports false without launching a request.
 */
package app.permission;

import kotlin.jvm.functions.Function1;

import android.content.DialogInterface;

public final class RationaleDenyListener implements DialogInterface.OnClickListener {
    public final Function1 callback;

    public RationaleDenyListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionsHelper.denyRationale(this.callback, dialogInterface, i);
    }
}
