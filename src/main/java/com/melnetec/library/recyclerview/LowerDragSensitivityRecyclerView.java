package com.melnetec.library.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that needs a longer horizontal drag before it intercepts touches, leaving short
 * moves to its children.
 */
public final class LowerDragSensitivityRecyclerView extends RecyclerView {

    private float lastTouchX;
    private float touchSlopSensitivityReduction = 5.0F;
    private float scaledTouchSlop;

    public LowerDragSensitivityRecyclerView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public LowerDragSensitivityRecyclerView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // The slop starts here from the field's default of 5, so with a system slop of 8 px the
        // threshold is 40 px. Calling the setter later recomputes it.
        scaledTouchSlop = viewConfiguration.getScaledTouchSlop() * touchSlopSensitivityReduction;
    }

    public final float getTouchSlopSensitivityReduction() {
        return touchSlopSensitivityReduction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is the reference point that every later move is measured
                // against.
                lastTouchX = motionEvent.getX();
                return super.onInterceptTouchEvent(motionEvent);
            case MotionEvent.ACTION_MOVE: {
                float currentTouchX = motionEvent.getX();
                // Only horizontal distance counts, so a vertical drag also stays uninterceptable
                // until it drifts sideways past the slop.
                float dragDistance = Math.abs(currentTouchX - lastTouchX);

                // Horizontal moves within the enlarged slop are not intercepted.
                if (dragDistance < scaledTouchSlop) {
                    return false;
                }
                return super.onInterceptTouchEvent(motionEvent);
            }
            default:
                return super.onInterceptTouchEvent(motionEvent);
        }
    }

    /**
     * Stores the factor and recomputes the threshold from it.
     */
    public final void setTouchSlopSensitivityReduction(float touchSlopSensitivityReduction) {
        this.touchSlopSensitivityReduction = touchSlopSensitivityReduction;
        scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * touchSlopSensitivityReduction;
    }
}
