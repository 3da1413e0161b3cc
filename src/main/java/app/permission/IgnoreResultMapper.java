/*
 * Function1 that discards a Boolean permission result and returns Unit; the snackbar's rationale
 * request uses it.
 */
package app.permission;

public final class IgnoreResultMapper implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        return PermissionsHelper.ignoreFlagResult(((Boolean) obj).booleanValue());
    }
}
