/*
 * Fills an analytics event's parameters for the all-tasks choice. It casts its argument to
 * EventParams and delegates to TaskActionDialog.allTasksEvent.
 */
package app.tasklist.dialogs;

import app.analytics.EventParams;

import kotlin.jvm.functions.Function1;

public final class AllTasksEventBuilder implements Function1
{
    @Override
    public final Object invoke(Object event)
    {
        EventParams eventLogParams = (EventParams) event;
        return TaskActionDialog.allTasksEvent(eventLogParams);
    }
}
