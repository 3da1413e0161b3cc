package com.melnetec.todolistbase.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An AppCompatImageView that never asks its parents to scroll it on screen, for example when a
 * view in the same row gains focus.
 */
public class NonScrollAppCompatImageView extends AppCompatImageView {

    public NonScrollAppCompatImageView(Context context) {
        this(context, null);
    }

    public NonScrollAppCompatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NonScrollAppCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean requestRectangleOnScreen(Rect rectangle, boolean immediate) {
        return false;
    }
}
