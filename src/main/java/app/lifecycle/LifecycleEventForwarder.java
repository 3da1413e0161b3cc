/*
 * Implements r_2 by passing each source and event received in f, unchanged, to
 * LifecycleEventHandler.handleEvent together with the handler given at construction.
 */
package app.lifecycle;

import androidx.lifecycle.m_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.u_2;

public final class LifecycleEventForwarder implements r_2 {

    public final LifecycleEventHandler handler;

    public LifecycleEventForwarder(LifecycleEventHandler handler) {
        this.handler = handler;
    }

    @Override // androidx.lifecycle.r_2
    public final void f(u_2 source, m_2.a_2 event) {
        LifecycleEventHandler.handleEvent(this.handler, source, event);
    }
}
