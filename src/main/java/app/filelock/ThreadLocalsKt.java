/*
 * Two static helpers: one turns a ThreadLocal and a value into a coroutine context element through
 * kotlinx.coroutines asContextElement, so the value is set on whichever thread runs the coroutine;
 * the other returns the current thread's id.
 */
package app.filelock;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.ThreadContextElementKt;

public abstract class ThreadLocalsKt {
    public static final CoroutineContext.Element getThreadLocalValue(ThreadLocal threadLocal, Object obj) {
        Intrinsics.checkNotNullParameter(threadLocal, "<this>");
        return ThreadContextElementKt.asContextElement(threadLocal, obj);
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }
}
