/*
 * Compound view that inflates a placeholder ad layout into itself as a LinearLayout and exposes
 * the bound child views through getB, keeping the attribute set it was built with.
 */
package com.melnetec.library.ads;

import libraryresources.LibraryLayouts;

import app.ui.binding.ButtonTextsBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public final class PlaceholderAd extends LinearLayout {

    private final AttributeSet attributes;
    public final ButtonTextsBinding getB() {
        return binding;
    }
    private ButtonTextsBinding binding;

    public PlaceholderAd(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PlaceholderAd(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.attributes = attributeSet;
        // View.inflate with this as root attaches the inflated layout as children, and bind then
        // resolves the binding against that view.
        binding = ButtonTextsBinding.bind(View.inflate(context, LibraryLayouts.placeholder_ad, this));
    }
}
