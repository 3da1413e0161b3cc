package app.tasklist.dialogs;

import kotlin.jvm.functions.Function1;

/**
 * Fills the analytics event parameters with the pick-a-date value.
 */
public final class PickDateEventBuilder implements Function1
{
    @Override
    public final Object invoke(Object event)
    {
        C4.b_2 eventLogParams = (C4.b_2) event;
        return TaskActionDialog.pickDateEvent(eventLogParams);
    }
}
