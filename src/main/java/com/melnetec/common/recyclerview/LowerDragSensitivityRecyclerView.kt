package com.melnetec.common.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class LowerDragSensitivityRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        RecyclerView(context, attrs, defStyle) {

    @Suppress("MemberVisibilityCanBePrivate")
    var touchSlopSensitivityReduction = 5.0f

    /**
     * Read from the current touchSlopSensitivityReduction, so changing it changes the threshold;
     * e.g. a system slop of 8 px and the default 5.0 give 40 px.
     */
    private val touchSlop get() = ViewConfiguration.get(context).scaledTouchSlop * touchSlopSensitivityReduction
    private var downX = 0f

    // Horizontal movement below the enlarged slop is not intercepted as a drag.
    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        // action, not actionMasked, so multi-touch pointer actions fall through to super.
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> downX = motionEvent.x
            // Only horizontal distance is checked, so a move within the enlarged slop is not
            // intercepted whatever its vertical travel.
            MotionEvent.ACTION_MOVE -> if (abs(motionEvent.x - downX) < touchSlop) return false
        }
        return super.onInterceptTouchEvent(motionEvent)
    }
}
