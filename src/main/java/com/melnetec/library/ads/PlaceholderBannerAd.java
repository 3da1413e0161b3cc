/*
 * A LinearLayout that inflates the placeholderBanner layout into itself and keeps a
 * ButtonTextsBinding over the inflated views, returned by getB.
 */
package com.melnetec.library.ads;

import res.LayoutIds;

import app.ui.binding.ButtonTextsBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public final class PlaceholderBannerAd extends LinearLayout {

    private ButtonTextsBinding binding;

    public PlaceholderBannerAd(Context context, AttributeSet attrs) {
        // Mask 4 makes defStyleAttr 0 while keeping the given attrs; this is the two-argument form
        // that XML inflation calls.
        this(context, attrs, 0, 4, null);
    }

    // Default-argument constructor: mask bits 2 and 4 replace attrs and defStyleAttr with defaults.
    public PlaceholderBannerAd(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PlaceholderBannerAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this as root, the inflated views are attached to this layout and this layout is
        // returned, so the binding is created over it.
        binding = ButtonTextsBinding.bind(View.inflate(context, LayoutIds.placeholderBanner, this));
    }

    public final ButtonTextsBinding getB() {
        return binding;
    }
}
