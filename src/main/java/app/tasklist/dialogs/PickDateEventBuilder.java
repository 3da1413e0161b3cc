/*
 * Fills an analytics event's parameters for the pick-a-date choice by delegating to
 * TaskActionDialog.pickDateEvent.
 */
package app.tasklist.dialogs;

import app.analytics.EventParams;

import kotlin.jvm.functions.Function1;

public final class PickDateEventBuilder implements Function1
{
    @Override
    public final Object invoke(Object event)
    {
        EventParams eventLogParams = (EventParams) event;
        return TaskActionDialog.pickDateEvent(eventLogParams);
    }
}
