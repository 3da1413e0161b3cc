package app.filelock;

import C5.CoroutineContext;

import N5.Intrinsics;

import X5.ThreadContextElementKt;

public abstract class ThreadLocalsKt {
    /**
     * Lets coroutines carrying this element see obj as the thread-local's value on whatever thread
     * they resume.
     */
    public static final CoroutineContext.Element getThreadLocalValue(ThreadLocal threadLocal, Object obj) {
        Intrinsics.f(threadLocal, "<this>");
        return ThreadContextElementKt.asContextElement(threadLocal, obj);
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }
}
