/*
 * Drops clicks that arrive within a set interval of the last accepted one and passes the rest to a
 * wrapped one-argument function through dispatchClick. defaultClick is the no-op action that the
 * bridge constructor can supply.
 */
package app.releasenotes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.SystemClock;
import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {
    private final Function1 onSingleClickAction;
    private int debounceIntervalMs;
    private long lastClickTime;

    public DebouncedClickListener(int debounceIntervalMs, Function1 onSingleClickAction) {
        this.debounceIntervalMs = debounceIntervalMs;
        this.onSingleClickAction = onSingleClickAction;
    }

    public static Unit defaultClick(View view) {
        return ignoreClick(view);
    }

    private static final Unit ignoreClick(View view) {
        return Unit.INSTANCE;
    }

    public void dispatchClick(View view) {
        this.onSingleClickAction.invoke(view);
    }

    @Override
    public void onClick(View view) {
        // Dropped clicks leave lastClickTime unchanged. With 1500 ms and a click accepted at
        // 10000, a click at 11000 is ignored and one at 11600 passes. An interval of zero or less
        // lets every click through.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < this.debounceIntervalMs) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        dispatchClick(view);
    }

    // Default-argument bridge: bit 1 selects a 1500 ms interval, bit 2 a no-op action.
    public DebouncedClickListener(int debounceIntervalMs, Function1 onSingleClickAction, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1500 : debounceIntervalMs, (mask & 2) != 0 ? new DefaultClickAction() : onSingleClickAction);
    }
}
