/*
 * Function1 adapter that casts its argument to MaterialDialog and forwards it to
 * TaskScheduleDialogs.fixBottomSheetInsets; showRepeatDialog hands it to InsetsUtils.applyInsets.
 */
package app.tasks.schedule;

import kotlin.jvm.functions.Function1;

import com.afollestad.materialdialogs.MaterialDialog;

public final class BottomSheetInsetsAction implements Function1 {
    public BottomSheetInsetsAction() {
    }

    @Override
    public final Object invoke(Object p1) {
        return TaskScheduleDialogs.fixBottomSheetInsets((MaterialDialog) p1);
    }
}
