/*
 * Horizontal row view showing one premium feature as an icon, a title and a description, filled in
 * from XML attributes during construction. The constructor inflates the layout, sets orientation
 * and padding, then calls applyAttributes, which writes through the binding, so the binding must
 * be created first.
 */
package com.melnetec.todolistbase.view.premium;

import kotlin.jvm.internal.Intrinsics;

import todolist.Drawables;
import res.Layouts;
import todolist.Styleables;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import databinding.ViewPremiumFeatureInfoBinding;

import util.Dimensions;

public final class PremiumFeatureInfoView extends LinearLayout {
    private final AttributeSet attributes;
    private ViewPremiumFeatureInfoBinding binding;

    public PremiumFeatureInfoView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private final void applyAttributes() {
        // Reads only the attribute set given at construction, with no default style attribute or
        // resource, so values come from the XML tag itself.
        final TypedArray obtainStyledAttributes = this.getContext().getTheme().obtainStyledAttributes(this.attributes, Styleables.PremiumFeatureInfoView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        try {
            final String string = obtainStyledAttributes.getString(Styleables.PremiumFeatureInfoView_featureTitle);
            this.binding.featureTitle.setText((CharSequence)string);
            final String string2 = obtainStyledAttributes.getString(Styleables.PremiumFeatureInfoView_featureDescription);
            this.binding.featureDescription.setText((CharSequence)string2);
            // Without a featureIcon attribute the default feature icon is shown.
            final int resourceId = obtainStyledAttributes.getResourceId(Styleables.PremiumFeatureInfoView_featureIcon, Drawables.ic_feature_default);
            this.binding.featureIcon.setImageResource(resourceId);
            // Padding defaults to 6 dp converted to pixels and is applied to all four sides.
            final int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(Styleables.PremiumFeatureInfoView_featureIconPadding, Dimensions.dpToPx(6));
            final ImageView featureIcon = this.binding.featureIcon;
            Intrinsics.checkNotNullExpressionValue(featureIcon, "featureIcon");
            featureIcon.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
            // The share lists icon gets only half the padding on its left side.
            if (Intrinsics.areEqual(string, "Share lists")) {
                // For example a 12 px padding becomes 6 px on the left and stays 12 px on the
                // other sides.
                this.binding.featureIcon.setPadding(dimensionPixelSize / 2, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
            }
        }
        finally {
            // The TypedArray is recycled even if setting text or images throws.
            obtainStyledAttributes.recycle();
        }
    }

    public PremiumFeatureInfoView(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.attributes = attributeSet;
        this.binding = ViewPremiumFeatureInfoBinding.bind(View.inflate(context, Layouts.view_premium_feature_info, this));
        // Orientation 0 is horizontal for LinearLayout; the row gets 10 dp padding left and right
        // and 20 dp top and bottom.
        this.setOrientation(0);
        this.setPadding(Dimensions.dpToPx(10), Dimensions.dpToPx(20), Dimensions.dpToPx(10), Dimensions.dpToPx(20));
        this.applyAttributes();
    }
}
