/*
 * Prepares a dialog window for edge-to-edge layout, then hands the dialog to a callback that the
 * caller supplies.
 */
package insets;

import android.view.Window;

import androidx.core.view.WindowCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

/**
 * Window set-up of a MaterialDialog for edge-to-edge screens (called by reminders.tasks.InsetsUtils).
 */
public final class DialogInsets {
    private DialogInsets() {
    }

    /**
     * With edgeToEdge the dialog window draws behind the system bars like the screen under it;
     * afterInsets then gets the dialog to fit its own views.
     */
    public static void applyEdgeToEdge(MaterialDialog dialog, boolean edgeToEdge, Function1 afterInsets) {
        Window window = dialog.getWindow();
        // When edgeToEdge is false or the window is null, the window is left as it is. afterInsets
        // is invoked in every case.
        if (edgeToEdge && window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
        afterInsets.invoke(dialog);
    }
}
