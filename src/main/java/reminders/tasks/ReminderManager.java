/*
 * Manages the general reminder for an activity. The user picks a time in a TimePickerDialog, the
 * time is saved to AppPreferences with reminders enabled, and notification permission is
 * requested, with the result reported in a Snackbar. TimePickedCallback and
 * NotificationPermissionCallback reach the private static handlers through the public static
 * bridges. The activity must also implement PermissionOwner, because the permission and Snackbar
 * paths cast to it. refreshPermission records channel state in notificationsEnabled, so a later
 * loss of the channel triggers a new request.
 */
package reminders.tasks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import app.notification2.ReminderNotification;
import app.res3.AppPreferences;
import app.time.LocalTimesKt;
import app.time.RelativeTimesKt;

import com.google.android.material.snackbar.Snackbar;

import java.time.LocalTime;

import kotlin.Unit;

import app.permission.PermissionOwner;

public final class ReminderManager {

    private final AppCompatActivity activity;

    /**
     * Null until refreshPermission first runs; hasNotificationPermission treats null like false.
     */
    private Boolean notificationsEnabled;

    public ReminderManager(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public static Unit enableNotifications(ReminderManager reminderManager, Function0 after, boolean granted) {
        return handlePermissionResult(reminderManager, after, granted);
    }

    public static Unit setReminderTime(ReminderManager reminderManager, Function0 after, LocalTime localTime) {
        return applyReminderTime(reminderManager, after, localTime);
    }

    public static Unit getUnitAction() {
        return unit();
    }

    private static final Unit unit() {

        return Unit.INSTANCE;
    }

    private final Snackbar applySnackbarStyle(Snackbar snackbar) {
        // Lets the activity's permission helper restyle the Snackbar before it is shown. The cast
        // requires the callback to return a Snackbar.
        return ( Snackbar) ((PermissionOwner) activity).getPermissionHelper().getCallback().invoke(snackbar);

    }

    /**
     * Reschedules the reminder whether or not permission was granted. On grant it shows the next
     * reminder date-time; otherwise it shows a blocked-channel Snackbar for the reminders channel.
     * The after callback runs last in both cases.
     */
    private static final Unit handlePermissionResult(ReminderManager reminderManager, Function0 after, boolean granted) {
        Intrinsics.checkNotNullParameter(reminderManager, "this$0");
        Intrinsics.checkNotNullParameter(after, "$after");
        ReminderNotification.Companion companion = ReminderNotification.Companion;
        Context applicationContext = reminderManager.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        companion.scheduleReminder(applicationContext);
        if (granted) {
            AppPreferences app = AppPreferences.INSTANCE;
            reminderManager.showMessage("General reminder set for " +  RelativeTimesKt.formatRelative$default(LocalTimesKt.nextDateTime(app.getReminderNotificationTime()),
                    null, 1, null));
        } else {
            ((PermissionOwner) reminderManager.activity).getPermissionHelper().showNotificationBlockedSnackbar("notification_channel_reminders", "Reminder notification is blocked and will not show");
        }
        after.invoke();
        return Unit.INSTANCE;
    }

    private static final Unit applyReminderTime(ReminderManager reminderManager, Function0 after, LocalTime localTime) {
        Intrinsics.checkNotNullParameter(reminderManager, "this$0");
        Intrinsics.checkNotNullParameter(after, "$after");
        Intrinsics.checkNotNullParameter(localTime, "it");
        AppPreferences app = AppPreferences.INSTANCE;
        // Both preferences must be saved before requestNotifications, which cancels the reminder
        // when the enabled flag is false.
        app.setReminderNotificationTime(localTime);
        app.setReminderNotificationEnabled(true);
        reminderManager.requestNotifications(after);
        return Unit.INSTANCE;
    }

    public final boolean hasNotificationPermission() {
        return Intrinsics.areEqual(notificationsEnabled, Boolean.TRUE);
    }

    public static void requestNotificationsDefault(ReminderManager manager, Function0 after, int mask, Object marker) {
        if ((mask & 1) != 0)
            after = new ReminderInitializer();

        manager.requestNotifications(after);
    }

    public final void requestNotifications(Function0 after) {
        Intrinsics.checkNotNullParameter(after, "after");
        AppPreferences app = AppPreferences.INSTANCE;

        // With reminders disabled, any scheduled reminder is cancelled and after runs without a
        // permission request.
        if (!app.isReminderNotificationEnabled()) {
            ReminderNotification.Companion companion = ReminderNotification.Companion;
            Context context = this.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
            companion.cancel(context);
            after.invoke();
            return;
        }
        ((PermissionOwner) this.activity).getPermissionHelper().requestNotificationPermission("notification_channel_reminders", new NotificationPermissionCallback(this, after));
    }

    public final void pickReminderTime(Function0 after) {
        Intrinsics.checkNotNullParameter(after, "after");
        AppPreferences app = AppPreferences.INSTANCE;

        // The picker opens at the saved time, and a chosen time flows through TimePickedCallback
        // to applyReminderTime.
        showTimePicker(app.getReminderNotificationTime(), new TimePickedCallback(this, after));
    }

    // Requests again when notifications were enabled before and are not anymore.
    public final void refreshPermission() {
        // The channel counts as enabled unless isChannelMissing reports it. A request fires only
        // on a change from true to false, not on the first call while the field is null.
        boolean enabled = !ReminderNotification.Companion.isChannelMissing(this.activity);
        if (Intrinsics.areEqual(this.notificationsEnabled, Boolean.TRUE) && !enabled)
            requestNotificationsDefault(this, null, 1, null);

        this.notificationsEnabled = Boolean.valueOf(enabled);
    }

    private final void showMessage(String message) {
        View contentView = this.activity.findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(contentView, message, Snackbar.LENGTH_SHORT);
        Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
        applySnackbarStyle(snackbar).show();
    }

    private final void showTimePicker(LocalTime initialTime, Function1 onTimePicked) {
        // The final false makes the picker use 12-hour mode.
        TimePickerDialog dialog = new TimePickerDialog(this.activity, (timePicker, hour, minute) -> {
            onTimePicked(onTimePicked, timePicker, hour, minute);
        }, initialTime.getHour(), initialTime.getMinute(),  false);

        dialog.show();

    }

    private static final void onTimePicked(Function1 onTimePicked, TimePicker view, int hour, int minute) {
        Intrinsics.checkNotNullParameter(onTimePicked, "$onTimePicked");
        // LocalTime.of takes the picker's 0-23 hour and 0-59 minute directly.
        LocalTime value = LocalTime.of(hour, minute);
        Intrinsics.checkNotNullExpressionValue(value, "of(...)");
        onTimePicked.invoke(value);
    }
}
