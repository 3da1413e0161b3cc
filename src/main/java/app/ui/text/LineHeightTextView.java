/*
 * Applies a line height taken from the view's text appearance, but only when the boolean theme
 * attribute read by isFeatureEnabled is true; it defaults to true when the theme does not set it.
 * The constructor wraps the context in a theme overlay and then runs applyTextAppearance. That
 * step does nothing if the view's own attributes or style already set a line height or line
 * spacing. Otherwise it reads the text appearance resource and passes it to applyLineHeight. Later
 * calls to setTextAppearance apply the new appearance's line height the same way.
 */
package app.ui.text;

import app.resources.AttrRes;
import app.resources.ResourceIds;
import app.theme.ThemeOverlayUtils;

import app.attrs.ArrayHelper;
import app.attrs.AttrHelper;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class LineHeightTextView extends androidx.appcompat.widget.AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs) {
        // Uses the platform textViewStyle as the default style, so the view is styled like a plain
        // TextView unless the layout says otherwise.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The themed context is built before super so the view inflates against it;
        // applyTextAppearance runs afterwards and reads that same context through getContext.
        super(ThemeOverlayUtils.createThemedContext(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyTextAppearance(attrs, defStyleAttr, 0);
    }

    private void applyLineHeight(Resources.Theme theme, int textAppearanceResId) {
        TypedArray resolved = theme.obtainStyledAttributes(
                textAppearanceResId, ResourceIds.TEXT_LINE_HEIGHT_STYLEABLE);
        int lineHeight = firstValidDimension(
                getContext(),
                resolved,
                ResourceIds.LINE_HEIGHT,
                ResourceIds.LINE_SPACING);
        resolved.recycle();
        // A negative result means neither attribute was found in the appearance, so the line
        // height already on the view is kept.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    private static boolean isFeatureEnabled(Context context) {
        return AttrHelper.getBoolean(context, AttrRes.featureEnabled, true);
    }

    private static int readTextAppearanceRes(Resources.Theme theme, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        TypedArray a = theme.obtainStyledAttributes(
                attrs, ResourceIds.TEXT_APPEARANCE_STYLEABLE, defStyleAttr, defStyleRes);
        // Returns -1 when no text appearance is set, and the caller treats -1 as "nothing to
        // apply".
        int resId = a.getResourceId(ResourceIds.TEXT_APPEARANCE, -1);
        a.recycle();
        return resId;
    }

    private void applyTextAppearance(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (!isFeatureEnabled(context)) {
            return;
        }
        Resources.Theme theme = context.getTheme();
        // A line height or spacing set directly on the view or its style takes priority over the
        // text appearance, so the appearance is not applied.
        if (hasLineSpacingAttr(context, theme, attrs, defStyleAttr, defStyleRes)) {
            return;
        }
        int textAppearanceResId = readTextAppearanceRes(theme, attrs, defStyleAttr, defStyleRes);
        if (textAppearanceResId != -1) {
            applyLineHeight(theme, textAppearanceResId);
        }
    }

    private static int firstValidDimension(Context context, TypedArray typedArray,
            int... resourceIds) {
        int result = -1;
        // Takes the first id, in the order given, that yields a non-negative dimension; zero
        // counts as found. Example: if LINE_HEIGHT is missing (-1) and LINE_SPACING is 20px, the
        // loop ends with 20; if both are missing the result stays -1.
        for (int i = 0; i < resourceIds.length && result < 0; i++) {
            result = ArrayHelper.getDimensionOrDefault(
                    context, typedArray, resourceIds[i], -1);
        }
        return result;
    }

    private static boolean hasLineSpacingAttr(Context context, Resources.Theme theme,
            AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = theme.obtainStyledAttributes(
                attrs, ResourceIds.TEXT_APPEARANCE_STYLEABLE, defStyleAttr, defStyleRes);
        int lineSpacing = firstValidDimension(
                context,
                a,
                ResourceIds.LINE_HEIGHT_ATTR,
                ResourceIds.LINE_SPACING_ATTR);
        a.recycle();
        return lineSpacing != -1;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The check uses the context passed in, not the view's own context, and runs after super
        // so this line height replaces whatever super applied.
        if (isFeatureEnabled(context)) {
            applyLineHeight(context.getTheme(), resId);
        }
    }
}
