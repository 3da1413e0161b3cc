/*
 * View helpers that read a view's solid background color, remove a view from its parent, and
 * report height changes for as long as a coroutine scope's Job runs. observeHeightChanges adds a
 * global layout listener. When the scope has a Job, it hands a LayoutListenerRemover to that Job's
 * completion, and the remover calls removeHeightListener, which takes the listener off the view's
 * current ViewTreeObserver.
 */
package app.ui.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.google.android.material.shape.MaterialShapeDrawable;

public abstract class ViewUtilsKt {

    /**
     * Forwards to removeHeightListenerOnError, which does not use th.
     */
    public static Unit removeHeightListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener, Throwable th) {
        return removeHeightListenerOnError(view, listener, th);
    }

    /**
     * Reads the fill color of a ColorDrawable or MaterialShapeDrawable background. It returns
     * null for any other background or when there is none. The ColorDrawable color wins if both
     * tests could match.
     */
    public static final Integer getBackgroundColor(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Drawable background = view.getBackground();

        Drawable drawable2 = background instanceof ColorDrawable  ? background: null;
        Integer drawableColor = drawable2 != null ? ((ColorDrawable) drawable2).getColor() : null;

        drawable2 = view.getBackground();

        Drawable drawable3 = drawable2 instanceof MaterialShapeDrawable ? drawable2 : null;
        MaterialShapeDrawable shapeDrawable = drawable3 != null ? (MaterialShapeDrawable) drawable3 : null;
        ColorStateList fillColor = shapeDrawable != null ? shapeDrawable.getFillColor(): null;

        // getDefaultColor ignores any per-state colors in the fill.
        Integer shapeFillColor = fillColor != null ? Integer.valueOf(fillColor.getDefaultColor()) : null;

        return drawableColor == null ? shapeFillColor : drawableColor;
    }

    public static final void observeHeightChanges(final View view, CoroutineScope coroutineScope,
                                                  final Function1 onHeightChanged) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(coroutineScope, "scope");
        Intrinsics.checkNotNullParameter(onHeightChanged, "onHeightChanged");
        // Starts at the current height, so a layout that leaves the height unchanged reports
        // nothing. Example: starting at 0, a layout to 120 calls onHeightChanged(120), and a later
        // layout at 120 calls nothing. A drop to 0 is skipped and lastHeight stays 120, so
        // returning to 120 is not reported either.
        final Ref.IntRef lastHeight = new Ref.IntRef();
        lastHeight.element = view.getHeight();
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Once the view's current observer is no longer alive, layouts no longer reach the
                // callback.
                if (!view.getViewTreeObserver().isAlive()) {
                    return;
                }
                int height = view.getHeight();
                if (height != lastHeight.element && height > 0) {
                    lastHeight.element = height;
                    onHeightChanged.invoke(height);
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        // Without a Job in the scope, nothing here ever removes the listener.
        Job job = (Job) coroutineScope.getCoroutineContext().get(Job.Key);
        if (job != null) {
            job.invokeOnCompletion(new LayoutListenerRemover(view, listener));
        }
    }

    private static final Unit removeHeightListenerOnError(View view,
                                                          ViewTreeObserver.OnGlobalLayoutListener listener, Throwable th) {
        Intrinsics.checkNotNullParameter(view, "$this_observeHeightChanges");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // Runs for any completion, whether normal with a null cause or failed or cancelled; th is
        // ignored.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        return Unit.INSTANCE;
    }


    public static final void removeFromParent(View view) {
        // A null view, a view with no parent, or a parent that is not a ViewGroup all make this a
        // no-op.
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        ViewGroup parentGroup = parent instanceof ViewGroup ?
                (ViewGroup) parent : null;
        if (parentGroup == null) {
            return;
        }


        parentGroup.removeView(view);
    }
}
