/*
 * Carries the arguments of onTaskRepeatClicked through the onScheduleRequested lookup. Once the
 * schedule is delivered, applyScheduleOptions chooses among the edit dialog, the repeat dialog and
 * an unavailable message.
 */
package app.tasks.schedule;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import app.tasks2.TaskListItem;
import app.tasks2.TaskSchedule;

import app.listeners.TaskListener;

import java.time.LocalDate;

/**
 * Callback handed to onScheduleRequested; receives the fetched schedule, which may be null, and forwards
 * it with the captured arguments to openScheduleOptions.
 */
public final class ScheduleOptionsAction implements Function1 {
    public final Context context;
    /**
     * When true and a schedule is delivered, the edit dialog opens directly with the schedule's
     * own type; when false the repeat dialog opens with that schedule preselected.
     */
    public final boolean useExistingSchedule;
    public final TaskListItem task;
    public final LocalDate taskDate;
    public final TaskListener taskListener;

    public ScheduleOptionsAction(Context context, boolean useExistingSchedule, TaskListItem task, LocalDate taskDate, TaskListener taskListener) {
        this.context = context;
        this.useExistingSchedule = useExistingSchedule;
        this.task = task;
        this.taskDate = taskDate;
        this.taskListener = taskListener;
    }

    @Override
    public final Object invoke(Object p1) {
        return TaskScheduleDialogs.openScheduleOptions(this.context, this.useExistingSchedule, this.task, this.taskDate, this.taskListener, (TaskSchedule) p1);
    }
}
