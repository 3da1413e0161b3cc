/*
 * Selection callback for the repeat dialog's single-choice list. At construction it captures the
 * option map, the task's current schedule (null when the task has none), the listener, the task,
 * the date, the preselected index and the context. Each invoke casts the dialog, the clicked
 * position and the row text, then passes them with the captured values to
 * TaskScheduleDialogs.handleRepeatOption.
 */
package app.tasks.schedule;

import kotlin.jvm.functions.Function3;

import android.content.Context;

import app.tasks2.TaskListItem;
import app.tasks2.TaskSchedule;

import app.listeners.TaskListener;

import com.afollestad.materialdialogs.MaterialDialog;

import java.time.LocalDate;

import java.util.Map;

public final class RepeatOptionAction implements Function3 {
    public final Map scheduleOptions;
    public final TaskSchedule existingSchedule;
    public final TaskListener taskListener;
    public final TaskListItem task;
    public final LocalDate taskDate;
    /**
     * Index checked when the list opens; applyRepeatOption compares the clicked position with it
     * to spot an unchanged choice.
     */
    public final int selectedOption;
    public final Context context;

    public RepeatOptionAction(Map scheduleOptions, TaskSchedule existingSchedule, TaskListener taskListener, TaskListItem task, LocalDate taskDate, int selectedOption, Context context) {
        this.scheduleOptions = scheduleOptions;
        this.existingSchedule = existingSchedule;
        this.taskListener = taskListener;
        this.task = task;
        this.taskDate = taskDate;
        this.selectedOption = selectedOption;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The Integer cast is unboxed into an int parameter, so a null position would throw
        // NullPointerException.
        return TaskScheduleDialogs.handleRepeatOption(this.scheduleOptions, this.existingSchedule, this.taskListener, this.task, this.taskDate, this.selectedOption, this.context, (MaterialDialog) p1, (Integer) p2, (CharSequence) p3);
    }
}
