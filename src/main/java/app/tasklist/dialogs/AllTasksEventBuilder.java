package app.tasklist.dialogs;

import kotlin.jvm.functions.Function1;

/**
 * Fills the analytics event parameters with the all-tasks value.
 */
public final class AllTasksEventBuilder implements Function1
{
    @Override
    public final Object invoke(Object event)
    {
        C4.b_2 eventLogParams = (C4.b_2) event;
        return TaskActionDialog.allTasksEvent(eventLogParams);
    }
}
