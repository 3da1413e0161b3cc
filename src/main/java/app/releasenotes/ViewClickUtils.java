/*
 * Installs debounced click handling on a view by wrapping the action in SingleClickAdapter and
 * then DebouncedClickListener.
 */
package app.releasenotes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

public abstract class ViewClickUtils {
    public static Unit invokeSingleClick(Function1 onSingleClick, View view) {
        return performSingleClick(onSingleClick, view);
    }

    public static final void setOnSingleClick(View view, Function1 onSingleClick) {
        // Mask bit 1 replaces the 0 passed here with the 1500 ms default interval.
        view.setOnClickListener(new DebouncedClickListener(0, new SingleClickAdapter(onSingleClick), 1, null));
    }

    private static final Unit performSingleClick(Function1 onSingleClick, View view) {
        onSingleClick.invoke(view);
        return Unit.INSTANCE;
    }
}
