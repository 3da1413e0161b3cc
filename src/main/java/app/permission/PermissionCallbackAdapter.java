/*
 * Receives the Boolean result of the helper's RequestPermission launcher and passes it to
 * PermissionsHelper.onExactAlarmResult. That method hands the result to the pending callback and
 * then clears it.
 */
package app.permission;

public final class PermissionCallbackAdapter implements androidx.activity.result.ActivityResultCallback {
    public final PermissionsHelper permissionHelper;

    public PermissionCallbackAdapter(PermissionsHelper permissionHelper) {
        this.permissionHelper = permissionHelper;
    }

    @Override
    public final void onActivityResult(Object obj) {
        PermissionsHelper.onExactAlarmResult(this.permissionHelper, ((Boolean) obj).booleanValue());
    }
}
