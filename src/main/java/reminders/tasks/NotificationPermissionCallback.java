/*
 * Carries a ReminderManager and a follow-up action into the notification permission request, then
 * hands the Boolean result to ReminderManager.enableNotifications.
 */
package reminders.tasks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Receives whether the reminder notification channel may show notifications.
public final class NotificationPermissionCallback implements Function1 {
    public final ReminderManager manager;
    public final Function0 after;

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws if the result passed in is null.
        return ReminderManager.enableNotifications(this.manager, this.after, ((Boolean) obj).booleanValue());
    }

    public NotificationPermissionCallback(ReminderManager reminderManager, Function0 after) {
        this.manager = reminderManager;
        this.after = after;
    }
}
