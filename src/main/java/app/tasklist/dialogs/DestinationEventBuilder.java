/*
 * Fills analytics parameters for a chosen destination. It keeps the picked DateTitle and, when
 * invoked with an EventParams, hands both to TaskActionDialog.destinationEvent, which records the
 * destination's title.
 */
package app.tasklist.dialogs;

import app.analytics.EventParams;

import kotlin.jvm.functions.Function1;

import com.melnetec.todolistbase.DateTitle;

public final class DestinationEventBuilder implements Function1
{
    public final DateTitle destination;

    public DestinationEventBuilder(DateTitle destination)
    {
        this.destination = destination;
    }

    @Override
    public final Object invoke(Object event)
    {
        EventParams eventLogParams = (EventParams) event;
        return TaskActionDialog.destinationEvent(destination, eventLogParams);
    }
}
