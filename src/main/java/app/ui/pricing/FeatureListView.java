/*
 * A LinearLayout that inflates an action-footer layout, tints its action button with the theme's
 * colorAccent, and lists feature strings as check-marked lines in the layout's body. setFeatures
 * builds one TextView per string through createFeatureView, passing isLast so that spacing is
 * added after every line but the final one. It adds the lines after whatever bodyLayout already
 * holds.
 */
package app.ui.pricing;

import com.melnetec.todolistbase.R;
import app.ui.binding.ActionFooterBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.util.ContextExtensionsKt;
import app.ui.util.ResourcesKt;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public final class FeatureListView extends LinearLayout {
    private final AttributeSet attributes;
    private ActionFooterBinding binding;

    public FeatureListView(Context context, AttributeSet attributes, int defStyleAttr) {
        super(context, attributes, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.attributes = attributes;
        binding = ActionFooterBinding.inflate(LayoutInflater.from(context), this, true);
        // The accent colour is read from the current theme once, at construction, so a later theme
        // change does not retint the button.
        binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(
                ContextExtensionsKt.getThemeColorDefaults(context, android.R.attr.colorAccent, 0, 2, null)));
    }

    public FeatureListView(Context context, AttributeSet attributes, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of defaultsMask replaces attributes with null and bit 4 replaces defStyleAttr with
        // 0. For example, mask 4 keeps attributes but uses style 0.
        this(context, (defaultsMask & 2) != 0 ? null : attributes, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Builds one line: 18sp text in the theme's textColorPrimary at wrap-content size, with a
     * check icon on the left that is 20dp square, tinted the same colour and 16dp from the text.
     * An isLast of true drops the 18dp bottom margin, so the list ends without a trailing gap.
     */
    private final TextView createFeatureView(String text, boolean isLast) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(18.0f);
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        textView.setTextColor(ContextExtensionsKt.getThemeColorDefaults(context, android.R.attr.textColorPrimary, 0, 2, null));
        LayoutParams layoutParams = new LayoutParams(-2, -2);
        if (!isLast) {
            layoutParams.bottomMargin = ResourcesKt.dpToPx(18);
        }
        textView.setLayoutParams(layoutParams);
        Context context2 = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        Drawable drawableCompat = ContextExtensionsKt.getDrawableCompat(context2, R.drawable.ic_check);
        int dpToPx = ResourcesKt.dpToPx(20);
        // setCompoundDrawables draws the drawable at its own bounds, so the bounds must be set
        // first. If the drawable fails to load, the line is shown with no icon.
        if (drawableCompat != null) {
            drawableCompat.setBounds(0, 0, dpToPx, dpToPx);
        }
        if (drawableCompat != null) {
            Context context3 = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
            drawableCompat.setTint(ContextExtensionsKt.getThemeColorDefaults(context3, android.R.attr.textColorPrimary, 0, 2, null));
        }
        textView.setCompoundDrawables(drawableCompat, null, null, null);
        textView.setCompoundDrawablePadding(ResourcesKt.dpToPx(16));
        return textView;
    }

    public final ActionFooterBinding getB() {
        return this.binding;
    }

    /**
     * Lines are appended without clearing bodyLayout, so repeated calls add more lines, and an
     * empty list adds nothing. Only the final string gets isLast true. For example, for [a, b, c]
     * getLastIndex is 2, so only c has no bottom margin.
     */
    public final void setFeatures(List<String> features) {
        Intrinsics.checkNotNullParameter(features, "features");
        int index = 0;
        for (String feature : features) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            this.binding.bodyLayout.addView(createFeatureView(feature, index == CollectionsKt.getLastIndex(features)));
            index = nextIndex;
        }
    }
}
