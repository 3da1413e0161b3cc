/*
 * Default snackbar customizer: it returns the given Snackbar unchanged through
 * PermissionsHelper.identitySnackbar.
 */
package app.permission;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarResultMapper implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        return PermissionsHelper.identitySnackbar((Snackbar) obj);
    }
}
