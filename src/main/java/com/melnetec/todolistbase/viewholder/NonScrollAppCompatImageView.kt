/*
 * Returns false from requestRectangleOnScreen, so no ancestor is asked to scroll this view into
 * sight.
 */
package com.melnetec.todolistbase.viewholder

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An AppCompatImageView that never accepts window requests to scroll when a hosted child view gains focus
 */
class NonScrollAppCompatImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Returning false reports that nothing was scrolled, and the parent chain is never called.
     */
    override fun requestRectangleOnScreen(rectangle: Rect?, immediate: Boolean): Boolean {
        return false
    }
}
