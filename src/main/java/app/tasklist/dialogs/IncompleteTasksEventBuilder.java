/*
 * Fills an analytics event's parameters for the incomplete-tasks choice. It delegates to
 * TaskActionDialog.incompleteTasksEvent with the argument cast to EventParams.
 */
package app.tasklist.dialogs;

import app.analytics.EventParams;

import kotlin.jvm.functions.Function1;

public final class IncompleteTasksEventBuilder implements Function1
{
    @Override
    public final Object invoke(Object event)
    {
        EventParams eventLogParams = (EventParams) event;
        return TaskActionDialog.incompleteTasksEvent(eventLogParams);
    }
}
