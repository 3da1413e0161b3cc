/*
 * Carries a ReminderManager and a follow-up action into the time picker. The chosen LocalTime goes
 * to ReminderManager.setReminderTime, which saves it and requests notification permission.
 */
package reminders.tasks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.time.LocalTime;

public final class TimePickedCallback implements Function1 {
    public final ReminderManager manager;
    public final Function0 after;

    public TimePickedCallback(ReminderManager reminderManager, Function0 after) {
        this.manager = reminderManager;
        this.after = after;
    }

    @Override
    public final Object invoke(Object obj) {
        return ReminderManager.setReminderTime(this.manager, this.after, (LocalTime) obj);
    }
}
