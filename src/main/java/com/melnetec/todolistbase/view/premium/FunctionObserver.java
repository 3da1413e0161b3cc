/*
 * Adapts a Kotlin one-argument function to an Observer, passing every changed value to it;
 * equality and hash code follow the wrapped function, so two observers around the same function
 * compare equal.
 */
package com.melnetec.todolistbase.view.premium;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import kotlin.Function;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(final Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(final Object o) {
        this.function.invoke(o);
    }

    @Override
    public final boolean equals(final Object o) {
        // Matches any object that is both an Observer and a FunctionAdapter with an equal
        // delegate, not only other FunctionObserver instances.
        return o instanceof Observer && o instanceof FunctionAdapter && Intrinsics.areEqual((Object)this.getFunctionDelegate(), ((FunctionAdapter)o).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
