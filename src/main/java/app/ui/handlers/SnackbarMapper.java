/*
 * Implements M5.l_2 for Material Snackbar input, passing the held activity and the snackbar to
 * BaseThemedActivity.adjustSnackbar and returning its result.
 */
package app.ui.handlers;

import com.google.android.material.snackbar.Snackbar;

import com.melnetec.todolistbase.view.BaseThemedActivity;

public final class SnackbarMapper implements M5.l_2 {
    public final BaseThemedActivity host;

    public SnackbarMapper(BaseThemedActivity host) {
        this.host = host;
    }

    @Override
    public final Object m(Object input) {
        return BaseThemedActivity.adjustSnackbar(host, (Snackbar) input);
    }
}
