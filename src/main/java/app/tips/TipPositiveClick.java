/*
 * The week-view prompt's positive-button callback: it keeps the activity given at construction and
 * passes it, with the dialog, to TipPrompts, which opens the calendar screen.
 */
package app.tips;

import kotlin.jvm.functions.Function1;

import com.melnetec.todolistbase.view.BaseThemedActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public final class TipPositiveClick implements Function1 {
    public final BaseThemedActivity activity;

    public TipPositiveClick(BaseThemedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object dialog) {
        return TipPrompts.accessOnWeekViewPromptYes(activity, (MaterialDialog) dialog);
    }
}
