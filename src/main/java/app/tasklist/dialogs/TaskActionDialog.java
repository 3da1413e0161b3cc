/*
 * Shows a staged dialog for a task-list action; what it contains depends on the action stage
 * stored in its arguments as a TaskActionInfo. Factory.newInstance writes the request code, the
 * action info and the dialog info into the argument Bundle. onCreateDialog rebuilds the
 * TaskActionInfo from that Bundle and uses it to choose buttons or a destination list. Each click
 * goes through a small listener class to a static handler here, and cancel only dismisses. The
 * other handlers may log an analytics event, update that same TaskActionInfo and report it to the
 * hosting activity, but only if the activity implements TaskListCallback.
 */
package app.tasklist.dialogs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.analytics.Analytics;
import app.analytics.EventParams;
import app.datepicker.DatePickerFragment;
import app.dialog.AppeaseDialogFragment;
import app.dialog.AppeaseDialogInfo;
import app.tasklist.TaskListCallback;

import java.time.LocalDate;

import com.melnetec.todolistbase.DateTitle;

import app.res3.AttrIds;
import app.res3.StringIds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public class TaskActionDialog extends AppeaseDialogFragment
{
    /**
     * Reached only through the static factory field, which is built with the marker constructor.
     */
    public static final class Factory
    {
        private Factory()
        {
        }

        public Factory(DefaultConstructorMarker marker)
        {
            this();
        }

        /**
         * Builds a dialog whose whole configuration lives in its argument Bundle, so a fragment
         * recreated by the framework can still read it back in onCreateDialog. Both parameters
         * must be non-null, or checkNotNullParameter throws.
         */
        public final TaskActionDialog newInstance(AppeaseDialogInfo dialogInfo, TaskActionInfo actionInfo)
        {
            Intrinsics.checkNotNullParameter(dialogInfo, "dialogInfo");
            Intrinsics.checkNotNullParameter(actionInfo, "actionInfo");
            TaskActionDialog taskActionDialog = new TaskActionDialog();
            // The arguments must be set before requireArguments is called, because that call
            // throws when no arguments exist.
            taskActionDialog.setArguments(new Bundle());
            taskActionDialog.requireArguments().putInt("requestCode", requestCode);
            Bundle args = taskActionDialog.requireArguments();
            Intrinsics.checkNotNullExpressionValue(args, "requireArguments(...)");
            // The action fields go in first and the dialog info after them. onCreateDialog later
            // reads the action fields back from this same Bundle through the TaskActionInfo
            // constructor.
            actionInfo.toBundle(args);
            dialogInfo.writeToBundle(args);
            return taskActionDialog;
        }
    }

    /**
     * Request code shared by every instance. It is read from AttrIds when the class loads and
     * stored in each dialog's arguments by newInstance.
     */
    private static final int requestCode = AttrIds.taskActionRequestCode;
    public static final int getRequestCode()
    {
        return requestCode;
    }
    public static final Factory factory = new Factory(null);
    /**
     * Builds the listener for the overwrite-confirmation button. This helper and
     * makeDatePickListener capture this dialog and the same TaskActionInfo instance, so the
     * handlers change the info the dialog was built from.
     */
    private final DialogInterface.OnClickListener makeContinueListener(final TaskActionInfo actionInfo)
    {
        return new ContinueClickListener(this, actionInfo);
    }

    /**
     * Reached from OverwriteClickListener on the positive PICK_TASKS_TO_SKIP button; it commits
     * with skipCompleted true.
     */
    public static void handleOverwriteClick(TaskActionDialog dialog, TaskActionInfo actionInfo, DialogInterface dialogInterface, int i)
    {
        incompleteTasksAction(dialog, actionInfo, dialogInterface, i);
    }

    /**
     * Reached from ContinueClickListener on the single CHOOSE_OVERWRITE button.
     */
    public static void handleContinueClick(TaskActionDialog dialog, TaskActionInfo actionInfo, DialogInterface dialogInterface, int i)
    {
        confirmOverwrite(dialog, actionInfo, dialogInterface, i);
    }

    /**
     * Reached from CancelClickListener on the neutral PICK_TASKS_TO_SKIP button.
     */
    public static void handleCancelClick(TaskActionDialog dialog, DialogInterface dialogInterface, int i)
    {
        dismissDialog(dialog, dialogInterface, i);
    }

    /**
     * Public bridges from the event-builder classes to the private log methods. Each returns Unit
     * because the builders implement Kotlin's Function1.
     */
    public static Unit incompleteTasksEvent(EventParams params)
    {
        return logIncompleteTasks(params);
    }

    public static Unit destinationEvent(DateTitle destination, EventParams params)
    {
        return logDestination(destination, params);
    }

    public static void handleAllTasksClick(TaskActionDialog dialog, TaskActionInfo actionInfo, DialogInterface dialogInterface, int i)
    {
        allTasksAction(dialog, actionInfo, dialogInterface, i);
    }

    /**
     * The which index from the dialog selects an entry from availableDateTitles, the list built in
     * onCreateDialog.
     */
    public static void handleDatePickClick(TaskActionDialog dialog, List availableDateTitles, TaskActionInfo actionInfo, DialogInterface dialogInterface, int i)
    {
        pickDestination(dialog, availableDateTitles, actionInfo, dialogInterface, i);
    }

    public static Unit allTasksEvent(EventParams params)
    {
        return logAllTasks(params);
    }

    public static Unit pickDateEvent(EventParams params)
    {
        return logPickDate(params);
    }

    /**
     * Sets overwrite to TRUE, then hands the info to the activity. If the activity does not
     * implement TaskListCallback, or getActivity returns null because the fragment is detached,
     * the flag is still set but no callback runs.
     */
    private static final void confirmOverwrite(TaskActionDialog dialog, TaskActionInfo actionInfo, DialogInterface dialogInterface, int i)
    {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(actionInfo, "$actionInfo");
        FragmentActivity activity = dialog.getActivity();
        TaskListCallback callback;
        if (activity instanceof TaskListCallback)
        {
            callback = (TaskListCallback) activity;
        } else
        {
            callback = null;
        }
        actionInfo.setOverwrite(Boolean.TRUE);
        if (callback != null)
        {
            callback.onOverwriteConfirmed(actionInfo);
        }
    }

    /**
     * Handles the incomplete-tasks button: it logs the choice, then commits with completed tasks
     * skipped.
     */
    private static final void incompleteTasksAction(TaskActionDialog dialog, TaskActionInfo actionInfo, DialogInterface dialogInterface, int i)
    {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(actionInfo, "$actionInfo");
        // The event name is shared with allTasksAction. Only the value parameter written by the
        // builder tells the two choices apart.
        Analytics.INSTANCE.logEvent("tasks_action_which_tasks", new IncompleteTasksEventBuilder());
        dialog.commitAction(actionInfo, true);
    }

    /**
     * Writes this choice's fixed value string into the event parameters.
     */
    private static final Unit logIncompleteTasks(EventParams params)
    {
        Intrinsics.checkNotNullParameter(params, "$this$logEvent");
        params.param("value", "Incomplete tasks");
        return Unit.INSTANCE;
    }

    /**
     * Mirror of incompleteTasksAction for the all-tasks button: same event name, but skipCompleted
     * is false.
     */
    private static final void allTasksAction(TaskActionDialog dialog, TaskActionInfo actionInfo, DialogInterface dialogInterface, int i)
    {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(actionInfo, "$actionInfo");
        Analytics.INSTANCE.logEvent("tasks_action_which_tasks", new AllTasksEventBuilder());
        dialog.commitAction(actionInfo, false);
    }

    private static final Unit logAllTasks(EventParams params)
    {
        Intrinsics.checkNotNullParameter(params, "$this$logEvent");
        params.param("value", "All tasks");
        return Unit.INSTANCE;
    }

    /**
     * Closes the dialog without touching the action info or notifying the activity.
     */
    private static final void dismissDialog(TaskActionDialog taskActionDialog, DialogInterface dialogInterface, int i)
    {
        Intrinsics.checkNotNullParameter(taskActionDialog, "this$0");
        taskActionDialog.dismiss();
    }

    /**
     * Builds the alert dialog from the argument Bundle each time the dialog is created. A null
     * Bundle yields an all-null TaskActionInfo. With no stage, or a stage other than the three
     * handled below, no buttons or items are added here.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The dialog returned by the superclass is discarded; the one built below is returned
        // instead.
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = createDialogBuilder();
        Bundle args = getArguments();
        TaskActionInfo actionInfo = new TaskActionInfo(args);
        String action = actionInfo.getActionStage();
        if (action != null)
        {
            // Hash codes of "PICK_DESTINATION", "PICK_TASKS_TO_SKIP" and "CHOOSE_OVERWRITE"
            int hashCode = action.hashCode();
            // The hash is compared first and then equals, so a different string with a colliding
            // hash still falls through without matching.
            if (hashCode != 547062992)
            {
                if (hashCode != 822655316)
                {
                    if (hashCode == 1576010563 && action.equals("CHOOSE_OVERWRITE"))
                    {
                        // Only one button is added here; its click sets overwrite and notifies the
                        // activity.
                        builder.setPositiveButton("Continue & Overwrite", makeContinueListener(actionInfo));
                    }
                } else if (action.equals("PICK_TASKS_TO_SKIP"))
                {
                    // Three choices: the positive button commits with completed tasks skipped, the
                    // negative one commits without skipping, and the neutral one dismisses. The
                    // positive label is resolved to a String here, while the other two pass
                    // resource ids for the builder to resolve.
                    builder.setPositiveButton(getString(StringIds.incompleteTasksLabel), new OverwriteClickListener(this, actionInfo));
                    builder.setNegativeButton(StringIds.allTasksLabel, new AllTasksClickListener(this, actionInfo));
                    builder.setNeutralButton(StringIds.cancelLabel, new CancelClickListener(this));
                }
            } else if (action.equals("PICK_DESTINATION"))
            {
                // The destination list is every cached DateTitle except those on the source date,
                // followed by a trailing Pick a date... entry. For example, with cached items A, B
                // and C where B's date equals the source date, the rows are A, C, Pick a date...,
                // and tapping index 2 opens the date picker. If the source date is null, only
                // items whose date is null are dropped.
                Iterable cachedDateTitles = DateTitle.Companion.getItems();
                Collection otherDateTitles = new ArrayList();
                for (Object dateTitleItem : cachedDateTitles)
                {
                    // The source date itself is not offered as a destination
                    if (!Intrinsics.areEqual(((DateTitle) dateTitleItem).getDate(), actionInfo.getSourceDate()))
                    {
                        otherDateTitles.add(dateTitleItem);
                    }
                }
                // Copied into a mutable list so the extra picker entry can be appended.
                List dateTitles = CollectionsKt.toMutableList(otherDateTitles);
                LocalDate now = LocalDate.now();
                Intrinsics.checkNotNullExpressionValue(now, "now(...)");
                // The picker entry is dated today, but pickDestination recognizes it by its title
                // only, never by its date or position.
                dateTitles.add(new DateTitle(now, "Pick a date..."));
                // Titles are collected in the same order as dateTitles, so a clicked row index
                // maps directly to an entry in that list. The capacity is the list's size, because
                // collectionSizeOrDefault falls back to 10 only for non-collections.
                Collection titles = new ArrayList(CollectionsKt.collectionSizeOrDefault(dateTitles, 10));
                Iterator iterator = dateTitles.iterator();

                while (iterator.hasNext())
                {
                    DateTitle dateTitleItem = (DateTitle) iterator.next();
                    titles.add(dateTitleItem.getTitle());
                }

                // Passing String[0] lets toArray allocate an array of the right size. The same
                // dateTitles list is handed to the listener, so the indexes line up.
                builder.setItems((CharSequence[]) titles.toArray(new String[0]), makeDatePickListener(actionInfo, dateTitles));
            }
        }

        // The dialog is created even when the stage matched nothing, in which case no buttons or
        // items were added above.
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        return dialog;
    }

    /**
     * Captures the exact list whose titles are shown; any other list would break the index
     * mapping.
     */
    private final DialogInterface.OnClickListener makeDatePickListener(final TaskActionInfo actionInfo, final List availableDateTitles)
    {
        return new DatePickClickListener(this, availableDateTitles, actionInfo);
    }

    /**
     * Resolves the clicked row. The picker entry asks the activity to show a date picker, and any
     * other row sets the destination to that row's date and reports it. The analytics event is
     * logged in both branches whether or not the activity implements TaskListCallback.
     */
    private static final void pickDestination(TaskActionDialog dialog, List availableDateTitles, TaskActionInfo actionInfo, DialogInterface dialogInterface, int which)
    {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(availableDateTitles, "$availableDateTitles");
        Intrinsics.checkNotNullParameter(actionInfo, "$actionInfo");
        FragmentActivity activity = dialog.getActivity();
        TaskListCallback callback;
        if (activity instanceof TaskListCallback)
        {
            callback = (TaskListCallback) activity;
        } else
        {
            callback = null;
        }
        // An index outside the list throws IndexOutOfBoundsException. A cached item whose title
        // equals this text would also take this branch.
        if (Intrinsics.areEqual(((DateTitle) availableDateTitles.get(which)).getTitle(), "Pick a date..."))
        {
            Analytics.INSTANCE.logEvent("tasks_action_destination_picked", new PickDateEventBuilder());
            // The listener keeps the callback found now and holds no reference to the dialog, so
            // it can still run after the dialog has closed.
            DateSelectedListener dateSelectedListener = new DateSelectedListener(actionInfo, callback);
            if (callback != null)
            {
                callback.showDestinationDatePicker(actionInfo, dateSelectedListener);
            }
        } else
        {
            DateTitle destination = (DateTitle) availableDateTitles.get(which);
            Analytics.INSTANCE.logEvent("tasks_action_destination_picked", new DestinationEventBuilder(destination));
            // The destination is set before the callback runs, so the activity reads the chosen
            // date from actionInfo.
            actionInfo.setDestinationDate(destination.getDate());
            if (callback != null)
            {
                callback.onDestinationSelected(actionInfo);
            }
        }
    }

    /**
     * Fixed value for the picker choice; it differs from the displayed row title, which ends with
     * an ellipsis.
     */
    private static final Unit logPickDate(EventParams params)
    {
        Intrinsics.checkNotNullParameter(params, "$this$logEvent");
        params.param("value", "Pick a date");
        return Unit.INSTANCE;
    }

    /**
     * Records the destination row's display title, not its date, as the event value.
     */
    private static final Unit logDestination(DateTitle destinationDate, EventParams params)
    {
        Intrinsics.checkNotNullParameter(destinationDate, "$datePicked");
        Intrinsics.checkNotNullParameter(params, "$this$logEvent");
        params.param("value", destinationDate.getTitle());
        return Unit.INSTANCE;
    }

    /**
     * Stores the which-tasks choice as a boxed Boolean, then passes the info to the activity if it
     * implements TaskListCallback. With no such activity, the flag is set but nothing is notified.
     */
    private final void commitAction(TaskActionInfo actionInfo, boolean skipCompleted)
    {
        FragmentActivity activity = getActivity();
        TaskListCallback taskListCallback;
        if (activity instanceof TaskListCallback)
        {
            taskListCallback = (TaskListCallback) activity;
        } else
        {
            taskListCallback = null;
        }
        actionInfo.setSkipCompleted(Boolean.valueOf(skipCompleted));
        if (taskListCallback != null)
        {
            taskListCallback.onTasksToSkipSelected(actionInfo);
        }
    }

    /**
     * Receives the date chosen in the picker shown by the activity, writes it as the destination
     * and reports the same info through the captured callback. A null callback leaves only the
     * info updated.
     */
    public static final class DateSelectedListener implements DatePickerFragment.OnDatePickedListener
    {
        final TaskActionInfo actionInfo;
        final TaskListCallback callback;

        DateSelectedListener(TaskActionInfo actionInfo, TaskListCallback callback)
        {
            this.actionInfo = actionInfo;
            this.callback = callback;
        }

        @Override
        public void onDatePicked(DatePicker view, LocalDate date)
        {
            // The date must be non-null; the DatePicker view is not used.
            Intrinsics.checkNotNullParameter(date, "date");
            actionInfo.setDestinationDate(date);
            TaskListCallback callback = this.callback;
            if (callback != null)
            {
                callback.onDestinationSelected(actionInfo);
            }
        }
    }
}
