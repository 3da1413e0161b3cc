/*
 * Click action that does nothing: it hands the view to DebouncedClickListener.defaultClick and
 * returns Unit.
 */
package app.releasenotes;

import kotlin.jvm.functions.Function1;

import android.view.View;

public final class DefaultClickAction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return DebouncedClickListener.defaultClick((View) obj);
    }
}
