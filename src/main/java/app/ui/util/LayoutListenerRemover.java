/*
 * Completion handler that pairs a view with a global layout listener; when invoked, it passes
 * both, plus the completion cause cast to Throwable, to ViewUtilsKt.removeHeightListener.
 */
package app.ui.util;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function1;

public final class LayoutListenerRemover implements Function1 {
    public final View view;
    public final ViewTreeObserver.OnGlobalLayoutListener listener;

    public LayoutListenerRemover(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        return ViewUtilsKt.removeHeightListener(this.view, this.listener, (Throwable) obj);
    }
}
