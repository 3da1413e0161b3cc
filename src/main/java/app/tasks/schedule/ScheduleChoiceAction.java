/*
 * Confirm-button callback for the schedule edit dialog. It holds the same IntRef that
 * SelectedIndexAction writes into. On invoke it reads the last selected row and passes it, with
 * the captured task, date, new schedule type and existing schedule, to handleScheduleChoice.
 */
package app.tasks.schedule;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.IntRef;

import app.tasks2.TaskListItem;
import app.tasks2.TaskSchedule;

import app.listeners.TaskListener;

import com.afollestad.materialdialogs.MaterialDialog;

import java.time.LocalDate;

public final class ScheduleChoiceAction implements Function1 {
    /**
     * Shared mutable box; its value at confirm time decides whether the existing start date or
     * taskDate is used.
     */
    public final IntRef selectedIndex;
    public final TaskListener taskListener;
    public final TaskListItem task;
    public final LocalDate taskDate;
    /**
     * May be null, which showScheduleEditDialog presents as stopping the repeat.
     */
    public final String scheduleName;
    public final TaskSchedule existingSchedule;

    public ScheduleChoiceAction(IntRef selectedIndex, TaskListener taskListener, TaskListItem task, LocalDate taskDate, String scheduleName, TaskSchedule existingSchedule) {
        this.selectedIndex = selectedIndex;
        this.taskListener = taskListener;
        this.task = task;
        this.taskDate = taskDate;
        this.scheduleName = scheduleName;
        this.existingSchedule = existingSchedule;
    }

    @Override
    public final Object invoke(Object p1) {
        return TaskScheduleDialogs.handleScheduleChoice(this.selectedIndex, this.taskListener, this.task, this.taskDate, this.scheduleName, this.existingSchedule, (MaterialDialog) p1);
    }
}
