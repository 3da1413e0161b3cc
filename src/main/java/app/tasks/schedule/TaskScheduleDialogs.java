/*
 * Builds the bottom-sheet dialogs that set, change or stop a task's repeat schedule and reports
 * each outcome through TaskListener.onTaskScheduled. onTaskRepeatClicked is the entry point: a
 * task without a schedule id goes straight to showRepeatDialog, while a task with an id has its
 * schedule fetched by the listener and routed by ScheduleOptionsAction. Picking a different repeat
 * option for an already scheduled task opens showScheduleEditDialog, where SelectedIndexAction and
 * ScheduleChoiceAction share one IntRef that holds the row choice until confirm. The public static
 * handle, fix and open methods are the entry points the small Function classes call, and each
 * delegates to a private method.
 */
package app.tasks.schedule;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;


import app.ui.util.DialogButtonKt2;

import android.content.Context;
import android.widget.Toast;

import app.res3.StringIds;

import app.tasks2.TaskListItem;
import app.tasks2.TaskSchedule;

import app.listeners.TaskListener;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;

import java.time.LocalDate;

import java.util.Map;

import com.afollestad.materialdialogs.bottomsheets.BottomSheet;

import reminders.tasks.InsetsUtils;

import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class TaskScheduleDialogs {
    /**
     * Singleton through which the static callbacks reach the instance dialog methods.
     */
    public static final TaskScheduleDialogs INSTANCE = new TaskScheduleDialogs();

    private TaskScheduleDialogs() {
    }

    /**
     * Static entry for callers that may omit useExistingSchedule. For example, n = 0x10 makes the
     * call equal to onTaskRepeatClicked with false, whatever flag was given. The trailing Object
     * argument is never read.
     */
    public static void onTaskRepeatClicked$default(final TaskScheduleDialogs instance, final Context context, final TaskListItem task, final LocalDate taskDate, final TaskListener taskListItemListener, boolean useExistingSchedule, final int n, final Object o) {
        // bit 4 of the mask marks useExistingSchedule as left out by the caller
        if ((n & 0x10) != 0x0) {
            useExistingSchedule = false;
        }
        instance.onTaskRepeatClicked(context, task, taskDate, taskListItemListener, useExistingSchedule);
    }

    public static final Unit fixBottomSheetInsets(final MaterialDialog $this$fixBottomSheetInsets) {
        return applyBottomSheetInsets($this$fixBottomSheetInsets);
    }

    public static final Unit handleDismiss(final MaterialDialog it) {
        return noOpDismiss(it);
    }

    /**
     * initialIndex is the row checked when the dialog opened, position is the clicked row and it
     * is that row's label.
     */
    public static final Unit handleRepeatOption(final Map scheduleOptions, final TaskSchedule existingSchedule, final TaskListener taskListItemListener, final TaskListItem task, final LocalDate taskDate, final int initialIndex, final Context context, final MaterialDialog $this$setItems, final int position, final CharSequence it) {
        return applyRepeatOption(scheduleOptions, existingSchedule, taskListItemListener, task, taskDate, initialIndex, context, $this$setItems, position, it);
    }

    public static final Unit handleScheduleChoice(final IntRef selectedIndex, final TaskListener taskListItemListener, final TaskListItem task, final LocalDate taskDate, final String existingScheduleType, final TaskSchedule existingTaskSchedule, final MaterialDialog $this$invoke) {
        return applyScheduleChoice(selectedIndex, taskListItemListener, task, taskDate, existingScheduleType, existingTaskSchedule, $this$invoke);
    }

    public static final Unit handleSelectedIndex(final IntRef $selectedIndex, final MaterialDialog $this$setItems, final int position, final CharSequence $noName_2) {
        return storeSelectedIndex($selectedIndex, $this$setItems, position, $noName_2);
    }

    public static final Unit openScheduleOptions(final Context context, final boolean useExistingSchedule, final TaskListItem task, final LocalDate taskDate, final TaskListener taskListItemListener, final TaskSchedule it) {
        return applyScheduleOptions(context, useExistingSchedule, task, taskDate, taskListItemListener, it);
    }

    /**
     * Forwards the dialog to DialogButtonKt2.withScreenHeight; a null dialog fails the not-null
     * check first and throws.
     */
    private static final Unit applyBottomSheetInsets(final MaterialDialog $this$fixBottomSheetInsets) {
        Intrinsics.checkNotNullParameter($this$fixBottomSheetInsets, "$this$fixBottomSheetInsets");
        DialogButtonKt2.withScreenHeight($this$fixBottomSheetInsets);
        return Unit.INSTANCE;
    }

    /**
     * Turns the clicked position back into a schedule type using the key order of the option map.
     * Because Kotlin's mapOf keeps insertion order, that order matches the label order shown in
     * the list. With no existing schedule it schedules at once, starting at taskDate. When the
     * clicked row is the one first checked, it only shows a toast. Otherwise it opens the edit
     * dialog to ask where the change applies from.
     */
    private static final Unit applyRepeatOption(final Map $scheduleOptions, final TaskSchedule $existingSchedule, final TaskListener $taskListItemListener, final TaskListItem $task, final LocalDate $taskDate, final int $currentIndex, final Context $context, final MaterialDialog dialog, final int which, final CharSequence it) {
        Intrinsics.checkNotNullParameter($scheduleOptions, "$scheduleOptions");
        Intrinsics.checkNotNullParameter($taskListItemListener, "$taskListItemListener");
        Intrinsics.checkNotNullParameter(($task), "$task");
        Intrinsics.checkNotNullParameter(($taskDate), "$taskDate");
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(it, "text");
        // Example: which = 2 gives the third key, "weekly", and which = 0 gives the null key for
        // no repeat. A position outside the key list makes get throw IndexOutOfBoundsException.
        final String selectedOptionType = (String)CollectionsKt.toList($scheduleOptions.keySet()).get(which);
        // Here even the none row calls onTaskScheduled, passing a null type.
        if ($existingSchedule == null) {
           ($taskListItemListener).onTaskScheduled(($task), ($taskDate), selectedOptionType, ($taskDate));
        }
        else if (which == $currentIndex) {
            // Unchanged pick: a weekly schedule preselects index 2, so clicking weekly again shows
            // this toast instead of rescheduling.
            Toast.makeText($context, "No changes made to the repeating tasks", Toast.LENGTH_LONG).show();
        }
        else {
            // The new type is null when the none row was picked, which the edit dialog shows as
            // stopping the repeat.
            INSTANCE.showScheduleEditDialog($context, $existingSchedule, selectedOptionType, ($task), ($taskDate), $taskListItemListener);
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs on confirm. The row index comes from the IntRef that storeSelectedIndex updates; it is
     * still 0 when the user never clicked, because IntRef starts at 0.
     */
    private static final Unit applyScheduleChoice(final IntRef $selectedIndex, final TaskListener $taskListItemListener, final TaskListItem $task, final LocalDate $taskDate, final String $existingScheduleType, final TaskSchedule $existingTaskSchedule, final MaterialDialog $this$invoke) {
        Intrinsics.checkNotNullParameter($selectedIndex, "$selectedIndex");
        Intrinsics.checkNotNullParameter($taskListItemListener, "$taskListItemListener");
        Intrinsics.checkNotNullParameter(($task), "$task");
        Intrinsics.checkNotNullParameter(($taskDate), "$taskDate");
        // Must be non-null because the first-row branch reads its start date.
        Intrinsics.checkNotNullParameter($existingTaskSchedule, "$existingTaskSchedule");
        Intrinsics.checkNotNullParameter($this$invoke, "dialog");
        // the first choice keeps the existing schedule's start date, the second starts from this task's date
        if ($selectedIndex.element == 0) {
           ($taskListItemListener).onTaskScheduled(($task), ($taskDate), $existingScheduleType, $existingTaskSchedule.getStartDate());
        }
        else {
           ($taskListItemListener).onTaskScheduled(($task), ($taskDate), $existingScheduleType, ($taskDate));
        }
        return Unit.INSTANCE;
    }

    /**
     * Receives the schedule the listener looked up by id; a null value produces only a short
     * toast. With useExistingSchedule the edit dialog opens with the schedule's own type, so
     * confirming keeps that type and only chooses the start date. Otherwise the repeat dialog
     * opens with that schedule's type preselected.
     */
    private static final Unit applyScheduleOptions(final Context $context, final boolean $useExistingSchedule, final TaskListItem $task, final LocalDate $taskDate, final TaskListener $taskListItemListener, final TaskSchedule it) {
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter(($task), "$task");
        Intrinsics.checkNotNullParameter(($taskDate), "$taskDate");
        Intrinsics.checkNotNullParameter($taskListItemListener, "$taskListItemListener");
        if (it == null) {
            Toast.makeText($context, $context.getString(StringIds.scheduleUnavailable), Toast.LENGTH_SHORT).show();
        }
        else if ($useExistingSchedule) {
            INSTANCE.showScheduleEditDialog($context, it, it.getType(), ($task), ($taskDate), $taskListItemListener);
        }
        else {
            INSTANCE.showRepeatDialog($context, it, ($task), ($taskDate), $taskListItemListener);
        }
        return Unit.INSTANCE;
    }

    /**
     * Cancel handler; does nothing beyond the null check.
     */
    private static final Unit noOpDismiss(final MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    /**
     * Each click overwrites the shared IntRef, so only the last choice before confirm counts.
     */
    private static final Unit storeSelectedIndex(final IntRef $selectedIndex, final MaterialDialog dialog, final int which, final CharSequence it) {
        Intrinsics.checkNotNullParameter($selectedIndex, "$selectedIndex");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(it, "text");
        $selectedIndex.element = which;
        return Unit.INSTANCE;
    }

    /**
     * A task that has neither a description nor a schedule id gets a toast and stops here. Without
     * a schedule id the repeat dialog opens with no schedule, so the none row is preselected. With
     * an id the listener is asked for the schedule, and ScheduleOptionsAction continues the flow
     * once it arrives.
     */
    public final void onTaskRepeatClicked(final Context context, final TaskListItem task, final LocalDate taskDate, final TaskListener taskListItemListener, final boolean useExistingSchedule) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(taskDate, "taskDate");
        Intrinsics.checkNotNullParameter(taskListItemListener, "taskListItemListener");
        final Long taskScheduleId = task.getTaskScheduleId();
        // A schedule id is enough on its own, even when the task has no description.
        if (!task.hasDescription() && taskScheduleId == null) {
            Toast.makeText(context, context.getString(StringIds.cannotRepeatTask), Toast.LENGTH_SHORT).show();
            return;
        }
        if (taskScheduleId == null) {
            this.showRepeatDialog(context, null, task, taskDate, taskListItemListener);
        }
        else {
            final long longValue = taskScheduleId;
            taskListItemListener.onScheduleRequested(longValue, new ScheduleOptionsAction(context, useExistingSchedule, task, taskDate, taskListItemListener));
        }
    }

    /**
     * taskSchedule may be null for a task that has no schedule yet; its type decides which row
     * starts checked.
     */
    public final void showRepeatDialog(final Context context, final TaskSchedule taskSchedule, final TaskListItem task, final LocalDate taskDate, final TaskListener taskListItemListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(taskDate, "taskDate");
        Intrinsics.checkNotNullParameter(taskListItemListener, "taskListItemListener");
        final MaterialDialog builder = new MaterialDialog(context, new BottomSheet(LayoutMode.WRAP_CONTENT));
        builder.title(StringIds.repeatDialogTitle, null);
        // Keys are the schedule type strings sent to the listener, and values are the labels
        // shown; the null key stands for no repeat. Insertion order fixes list positions 0 to 4.
        final Map map = MapsKt.mapOf(TuplesKt.to(null, context.getString(StringIds.repeatNone)), TuplesKt.to("daily", context.getString(StringIds.repeatDaily)), TuplesKt.to("weekly", context.getString(StringIds.repeatWeekly)), TuplesKt.to("monthly", context.getString(StringIds.repeatMonthly)), TuplesKt.to("yearly", context.getString(StringIds.repeatYearly)));
        // Example: a monthly schedule gives 3, no schedule gives 0 through the null key, and a
        // type absent from the map gives -1.
        final int indexOf = CollectionsKt.indexOf(map.keySet(), (taskSchedule != null) ? taskSchedule.getType() : null);
        // The same index serves as the initial selection and as the captured currentIndex, so
        // applyRepeatOption can compare against it.
        DialogSingleChoiceExtKt.listItemsSingleChoice(builder, null, CollectionsKt.toList(map.values()), null, indexOf, true, -1, -1, new RepeatOptionAction(map, taskSchedule, taskListItemListener, task, taskDate, indexOf, context));
        InsetsUtils.applyInsets(builder, new BottomSheetInsetsAction());
        builder.show();
    }

    /**
     * Asks whether a changed or removed repeat applies from the first task, keeping the schedule's
     * start date, or from this task, starting at taskDate. A null existingScheduleType switches
     * the title and confirm text to the stop variants.
     */
    public final void showScheduleEditDialog(final Context context, final TaskSchedule existingTaskSchedule, final String existingScheduleType, final TaskListItem task, final LocalDate taskDate, final TaskListener taskListItemListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(existingTaskSchedule, "existingTaskSchedule");
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(taskDate, "taskDate");
        Intrinsics.checkNotNullParameter(taskListItemListener, "taskListItemListener");
        int selectedOptionTitle = StringIds.changeRepeatTitle;
        int selectedOptionConfirm = StringIds.changeRepeatConfirm;
        if (existingScheduleType == null) {
            selectedOptionTitle = StringIds.stopRepeatTitle;
            selectedOptionConfirm = StringIds.stopRepeatConfirm;
        }
        // Shared by the list listener and the confirm action; it starts at 0, so the first row is
        // checked and used if the user confirms without clicking.
        final IntRef selectedIndex = new IntRef();
        final MaterialDialog builder = new MaterialDialog(context, new BottomSheet(LayoutMode.WRAP_CONTENT));
        builder.title(selectedOptionTitle, null);
        // Row order must match applyScheduleChoice, where index 0 keeps the existing start date
        // and any other index uses taskDate.
        DialogSingleChoiceExtKt.listItemsSingleChoice(builder, null, CollectionsKt.listOf(new String[] { context.getString(StringIds.applyFromFirstTask), context.getString(StringIds.applyFromThisTask) }), null, selectedIndex.element, false, -1, -1, new SelectedIndexAction(selectedIndex));
        builder.positiveButton(selectedOptionConfirm, null, new ScheduleChoiceAction(selectedIndex, taskListItemListener, task, taskDate, existingScheduleType, existingTaskSchedule));
        builder.negativeButton(StringIds.cancel, null, new NoOpAction());
        InsetsUtils.applyInsetsDefault(builder, null, 1, null);
        builder.show();
    }
}
