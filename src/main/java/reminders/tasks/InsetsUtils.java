/*
 * Applies edge-to-edge insets handling to a MaterialDialog through DialogInsets.applyEdgeToEdge.
 * The flag passed is true only when edge-to-edge is not disabled and the app theme is transparent.
 * applyInsetsDefault fills in a no-op afterInsets when mask bit 0 is set. That no-op goes through
 * InsetsCallback, ignoreInsets and acceptInsets, which together just return Unit.
 */
package reminders.tasks;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import insets.DialogInsets;

import app.res3.AppPreferences;

import com.melnetec.todolistbase.view.EdgeToEdgeSupport;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;

public abstract class InsetsUtils {

    public static void applyInsetsDefault(MaterialDialog dialogBuilder, Function1 afterInsets, int mask, Object marker) {
        if ((mask & 1) != 0) {
            afterInsets = new InsetsCallback();
        }
        applyInsets(dialogBuilder, afterInsets);
    }

    public static  Unit ignoreInsets(MaterialDialog dialogBuilder) {
        return acceptInsets(dialogBuilder);
    }

    public static final void applyInsets(MaterialDialog dialogBuilder, Function1 afterInsets) {
        Intrinsics.checkNotNullParameter(dialogBuilder, "<this>");
        Intrinsics.checkNotNullParameter(afterInsets, "afterInsets");
        // The expression true ^ x is boolean negation of x.
        boolean canUseEdgeToEdge = true ^ EdgeToEdgeSupport.Companion.isEdgeToEdgeDisabled();
        AppPreferences app = AppPreferences.INSTANCE;

        DialogInsets.applyEdgeToEdge(dialogBuilder, canUseEdgeToEdge && app.isThemeTransparent(), afterInsets);
    }

    private static final Unit acceptInsets(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "<this>");
        return Unit.INSTANCE;
    }
}
