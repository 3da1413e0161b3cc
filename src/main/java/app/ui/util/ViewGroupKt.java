/*
 * Bounds-checked child lookup for a ViewGroup: an index below zero, or at or past the child count,
 * yields null.
 */
package app.ui.util;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewGroupKt {

    public static final View getChildOrNull(ViewGroup viewGroup, int index) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        return index >= 0 && index < viewGroup.getChildCount() ? viewGroup.getChildAt(index) : null;
    }
}
