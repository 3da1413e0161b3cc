package app.tasklist.dialogs;

import kotlin.jvm.functions.Function1;

/**
 * Fills the analytics event parameters with the incomplete-tasks value.
 */
public final class IncompleteTasksEventBuilder implements Function1
{
    @Override
    public final Object invoke(Object event)
    {
        C4.b_2 eventLogParams = (C4.b_2) event;
        return TaskActionDialog.incompleteTasksEvent(eventLogParams);
    }
}
