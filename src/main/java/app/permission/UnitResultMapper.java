/*
 * Function1 that discards a Boolean result and returns Unit; it is put back as the pending
 * callback after each launcher result.
 */
package app.permission;

public final class UnitResultMapper implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        return PermissionsHelper.ignoreNotifyResult(((Boolean) obj).booleanValue());
    }
}
