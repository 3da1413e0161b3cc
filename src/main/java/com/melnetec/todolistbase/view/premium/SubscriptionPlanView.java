/*
 * Card view for one subscription plan showing a title, a cost and a cost subtitle, plus a ribbon
 * that stays as the layout defines it until showRibbon is called. Each setter stores the string
 * and writes it into the matching text view, so the getters return the last value set.
 */
package com.melnetec.todolistbase.view.premium;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import databinding.ViewSubscriptionPlanBinding;

import res.Layouts;

public final class SubscriptionPlanView extends RelativeLayout {
    private String title;
    private String cost;
    private String costSubtitle;
    private ViewSubscriptionPlanBinding binding;

    /**
     * Static helper for calls with default arguments: when bit 4 of mask is set, textColor is
     * replaced by null and the ribbon keeps its current text color; for example mask 4 with a red
     * textColor leaves the color unchanged.
     */
    public static void showRibbonDefault(final SubscriptionPlanView subscriptionPlanView, final String text, final int ribbonColor, final Integer textColor, final int mask, final Object marker) {
        subscriptionPlanView.showRibbon(text, ribbonColor, (mask & 4) != 0 ? null : textColor);
    }

    public SubscriptionPlanView(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }

    public SubscriptionPlanView(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.binding = ViewSubscriptionPlanBinding.bind(View.inflate(context, Layouts.view_subscription_plan, this));
    }

    public final void showRibbon(final String text, final int ribbonColor, final Integer textColor) {
        Intrinsics.checkNotNullParameter(text, "ribbonText");
        this.binding.ribbon.setText(text);
        // A null textColor leaves the ribbon's text color as it was.
        if (textColor != null) {
            this.binding.ribbon.setTextColor(textColor);
        }
        // The ribbon color tints the existing background rather than replacing it.
        ViewCompat.setBackgroundTintList(this.binding.ribbon, ColorStateList.valueOf(ribbonColor));
        Intrinsics.checkNotNullExpressionValue(this.binding.ribbon, "ribbon");
        // The ribbon is made visible only after its text and colors are set.
        this.binding.ribbon.setVisibility(View.VISIBLE);
    }

    public final String getCost() {
        return cost;
    }

    public final String getCostSubtitle() {
        return costSubtitle;
    }

    public final String getTitle() {
        return title;
    }

    public final void setCost(final String cost) {
        this.cost = cost;
        this.binding.cost.setText(cost);
    }

    public final void setCostSubtitle(final String costSubtitle) {
        this.costSubtitle = costSubtitle;
        this.binding.costSubtitle.setText(costSubtitle);
    }

    public final void setTitle(final String title) {
        this.title = title;
        this.binding.title.setText(title);
    }
}
