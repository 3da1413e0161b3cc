/*
 * Tints a drawable with one color after mutating it, so other drawables that share its constant
 * state keep their look. Returns the wrapped drawable.
 */
package app.ui.util;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import kotlin.jvm.internal.Intrinsics;

public abstract class DrawableExtensionsKt {
   public static final Drawable tint(Drawable drawable, int color) {
      Intrinsics.checkNotNullParameter(drawable, "<this>");
      Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
      DrawableCompat.setTint(wrapped, color);
      Intrinsics.checkNotNull(wrapped);
      return wrapped;
   }
}
