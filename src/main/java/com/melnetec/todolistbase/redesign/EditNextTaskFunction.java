package com.melnetec.todolistbase.redesign;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A one-argument function bound to a TaskListRecyclerView that calls its editNextTask. The generic
 * invoke unboxes the Number argument to int, and the typed invoke boxes the boolean result.
 */
final /* synthetic */ class EditNextTaskFunction extends FunctionReferenceImpl implements Function1 {
    EditNextTaskFunction(Object obj) {
        super(1, obj, TaskListRecyclerView.class, "editNextTask", "editNextTask(I)Z", 0);
    }

    public final Boolean invoke(int position) {
        return Boolean.valueOf(((TaskListRecyclerView) this.receiver).editNextTask(position));
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }
}
