/*
 * Callback for the POST_NOTIFICATIONS request result. It forwards the helper, the stored string
 * and the caller's callback to requestPermissionFromOwner. That method retries
 * requestNotificationPermission on true and reports false otherwise. requestNotificationPermission
 * fills the permission field with its channel id.
 */
package app.permission;

import kotlin.jvm.functions.Function1;

public final class PermissionChangeMapper implements Function1 {
    public final PermissionsHelper helper;
    public final String permission;
    public final Function1 callback;

    public PermissionChangeMapper(PermissionsHelper helper, String permission, Function1 callback) {
        this.helper = helper;
        this.permission = permission;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        return PermissionsHelper.requestPermissionFromOwner(this.helper, this.permission, this.callback, ((Boolean) obj).booleanValue());
    }
}
