/*
 * Function1 that discards a Boolean result and returns Unit; it is PermissionsHelper's initial
 * pending-result callback.
 */
package app.permission;

public final class BooleanResultMapper implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        return PermissionsHelper.ignoreRationaleResult(((Boolean) obj).booleanValue());
    }
}
