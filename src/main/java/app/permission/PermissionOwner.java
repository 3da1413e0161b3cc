/*
 * Implemented by types that expose their PermissionsHelper to callers.
 */
package app.permission;

public interface PermissionOwner {
    PermissionsHelper getPermissionHelper();
}
