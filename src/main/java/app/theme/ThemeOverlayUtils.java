/*
 * Wraps a context in the theme overlay named by the materialThemeOverlay attribute.
 * createThemedContext resolves the overlay style from the attribute set and the default style. It
 * returns the context unchanged when no overlay is set or when the context already wraps that same
 * style. Otherwise it builds a ContextThemeWrapper and applies any theme set through the theme
 * attributes on top of the overlay.
 */
package app.theme;

import app.res3.AttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayUtils
{
    /**
     * Position matters: resolveThemeResId reads index 0 as android:theme and index 1 as the app
     * theme attribute.
     */
    private static final int[] themeAttrs =
    {
        android.R.attr.theme,
        AttrIds.theme
    };

    private static final int[] styleAttrs =
    {
        AttrIds.materialThemeOverlay
    };

    private static int resolveThemeResId(
        final Context context,
        final AttributeSet attrs
    ) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
        final int themeResId = ta.getResourceId(0, 0);
        final int themeOverlayResId = ta.getResourceId(1, 0);
        ta.recycle();
        // the plain theme attribute wins over the overlay attribute
        return (themeResId != 0) ?
            themeResId : themeOverlayResId;
    }

    private static int resolveStyleResId(
        final Context context,
        final AttributeSet attrs,
        final int defStyleAttr, final int defStyleRes
    ) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        final int styleResId = ta.getResourceId(0, 0);
        ta.recycle();
        return styleResId;
    }

    public static Context createThemedContext(
        Context context, final AttributeSet attrs,
        final int defStyleAttr, final int defStyleRes
    ) {
        final int styleResId = resolveStyleResId(context, attrs, defStyleAttr, defStyleRes);
        final boolean sameStyle = (context instanceof ContextThemeWrapper)
            && ((ContextThemeWrapper)context).getThemeResId() == styleResId;
        // Skipping the wrap when the context already uses this style keeps the same overlay from
        // being stacked twice.
        if (styleResId != 0 && !sameStyle) {
            final Context themedContext = new ContextThemeWrapper(context, styleResId);
            final int themeResId = resolveThemeResId(context, attrs);
            if (themeResId != 0) {
                // Passing true as the force flag lets the theme from the attributes override
                // values set by the overlay.
                themedContext.getTheme().applyStyle(themeResId, true);
            }
            return themedContext;
        }
        return context;
    }

}
