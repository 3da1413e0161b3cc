/*
 * Handles a tap in the reminder picker list. It compares the tapped row with the six rows it was
 * built with and logs an analytics event for the match. A preset row saves that time through
 * TaskItemViewHolder.applyPickedReminder, the "never" row passes null to remove the reminder, and
 * the custom row opens the holder's time picker. The dialog is dismissed after every click,
 * whether or not a row matched.
 */
package app.taskrow;

import app.analytics.Analytics;
import app.res3.AppPreferences;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Objects;

import ui.list.ItemCallbacks;
import ui.list.ListItem;

public final class ReminderPickerCallback implements ItemCallbacks {
    /**
     * Rows are matched with Objects.equals, so they must be the same ListItem objects (or equal
     * ones) submitted to the adapter. A click on a row equal to none of them only dismisses the
     * dialog.
     */
    final ListItem morningOption;
    final TaskItemViewHolder holder;
    final ListItem afternoonOption;
    final ListItem eveningOption;
    final ListItem nightOption;
    final ListItem customOption;
    final ListItem neverOption;
    final MaterialDialog dialog;

    ReminderPickerCallback(ListItem morningOption, TaskItemViewHolder holder, ListItem afternoonOption, ListItem eveningOption, ListItem nightOption, ListItem customOption, ListItem neverOption, MaterialDialog dialog) {
        this.morningOption = morningOption;
        this.holder = holder;
        this.afternoonOption = afternoonOption;
        this.eveningOption = eveningOption;
        this.nightOption = nightOption;
        this.customOption = customOption;
        this.neverOption = neverOption;
        this.dialog = dialog;
    }

    @Override
    public void onItemClicked(ListItem option) {
        // The checks run in order, so if two option objects compared equal, the first branch would
        // win.
        if (Objects.equals(option, this.morningOption)) {
            Analytics.INSTANCE.logEvent("task_reminder_picked_morning", null);
            TaskItemViewHolder.applyPickedReminder(this.holder, AppPreferences.INSTANCE.getDefaultReminderTimeMorning());
        }
        else if (Objects.equals(option, this.afternoonOption)) {
            Analytics.INSTANCE.logEvent("task_reminder_picked_afternoon", null);
            TaskItemViewHolder.applyPickedReminder(this.holder, AppPreferences.INSTANCE.getDefaultReminderTimeAfternoon());
        }
        else if (Objects.equals(option, this.eveningOption)) {
            Analytics.INSTANCE.logEvent("task_reminder_picked_evening", null);
            TaskItemViewHolder.applyPickedReminder(this.holder, AppPreferences.INSTANCE.getDefaultReminderTimeEvening());
        }
        else if (Objects.equals(option, this.nightOption)) {
            Analytics.INSTANCE.logEvent("task_reminder_picked_night", null);
            TaskItemViewHolder.applyPickedReminder(this.holder, AppPreferences.INSTANCE.getDefaultReminderTimeNight());
        }
        else if (Objects.equals(option, this.customOption)) {
            Analytics.INSTANCE.logEvent("task_reminder_picked_custom", null);
            // Passing null makes showTimePicker start from the task's current reminder time, or
            // from the current time when the task has none.
            this.holder.showTimePicker(null);
        }
        else if (Objects.equals(option, this.neverOption)) {
            Analytics.INSTANCE.logEvent("task_reminder_picked_never", null);
            // A null time removes the reminder; saveReminder then logs a deletion if the task had
            // one.
            TaskItemViewHolder.applyPickedReminder(this.holder, null);
        }

        // This runs after the custom branch too, so the sheet closes while the separate time
        // picker dialog stays open.
        dialog.dismiss();
    }

    @Override
    public void onItemToggled(ListItem reminderOption) {
        // The reminder rows are value rows, which report clicks only; no toggle comes from them.
    }
}
