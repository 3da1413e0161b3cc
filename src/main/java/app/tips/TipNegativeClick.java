/*
 * A Kotlin one-argument callback for the week-view prompt's cancel event; it passes the dialog to
 * TipPrompts, which logs it.
 */
package app.tips;

import kotlin.jvm.functions.Function1;

import com.afollestad.materialdialogs.MaterialDialog;

public final class TipNegativeClick implements Function1 {
    @Override
    public final Object invoke(Object dialog) {
        return TipPrompts.accessOnWeekViewPromptLater((MaterialDialog) dialog);
    }
}
