/*
 * Single-choice listener for the schedule edit dialog. It stores the clicked row in the shared
 * IntRef, which ScheduleChoiceAction reads when confirm is pressed.
 */
package app.tasks.schedule;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Ref.IntRef;

import com.afollestad.materialdialogs.MaterialDialog;

public final class SelectedIndexAction implements Function3 {
    public final IntRef selectedIndex;

    public SelectedIndexAction(IntRef selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return TaskScheduleDialogs.handleSelectedIndex(this.selectedIndex, (MaterialDialog) p1, (Integer) p2, (CharSequence) p3);
    }
}
