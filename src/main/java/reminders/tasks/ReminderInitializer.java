package reminders.tasks;

import kotlin.jvm.functions.Function0;

// Default callback that does nothing.
public final class ReminderInitializer implements Function0 {
    /**
     * Used as the default callback; it only returns the unit value.
     */
    public final Object invoke() {
        return ReminderManager.getUnitAction();
    }
}
