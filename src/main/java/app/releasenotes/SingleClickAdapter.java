/*
 * Adapts an action for DebouncedClickListener by invoking it through
 * ViewClickUtils.invokeSingleClick, which discards the action's result and returns Unit.
 */
package app.releasenotes;

import kotlin.jvm.functions.Function1;

import android.view.View;

public final class SingleClickAdapter implements Function1 {
    public final Function1 action;

    public SingleClickAdapter(Function1 action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        return ViewClickUtils.invokeSingleClick(this.action, (View) obj);
    }
}
