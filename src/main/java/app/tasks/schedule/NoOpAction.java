/*
 * Cancel-button callback for the schedule edit dialog; it casts the dialog and returns Unit
 * through handleDismiss.
 */
package app.tasks.schedule;

import kotlin.jvm.functions.Function1;

import com.afollestad.materialdialogs.MaterialDialog;

public final class NoOpAction implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        return TaskScheduleDialogs.handleDismiss((MaterialDialog) p1);
    }
}
