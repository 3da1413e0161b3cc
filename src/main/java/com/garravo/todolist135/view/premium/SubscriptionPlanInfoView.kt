/*
 * A plan card for the premium screen: it inflates its layout into itself, and each text property
 * copies its new value into the matching child TextView whenever it is assigned. showRibbon fills
 * in, tints and reveals a ribbon label, and no member here hides it again.
 */
package com.garravo.todolist135.view.premium

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.garravo.todolist135.R
import com.garravo.todolist135.ViewIds

class SubscriptionPlanInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * This block runs before the property declarations below, so the child views exist before any
     * setter looks them up. The null initialisers write the backing fields directly and do not run
     * the setters.
     */
    init {
        inflate(context, R.layout.view_subscription_plan, this)
    }

    var title: String? = null
        set(value) {
            field = value
            findViewById<TextView>(ViewIds.planTitle).text = title
        }

    var cost: String? = null
        set(value) {
            field = value
            findViewById<TextView>(ViewIds.planCost).text = cost
        }

    var costSubtitle: String? = null
        set(value) {
            field = value
            findViewById<TextView>(ViewIds.planCostSubtitle).text = costSubtitle
        }

    fun showRibbon(ribbonText: String, @ColorRes backgroundColor: Int) {
        findViewById<TextView>(ViewIds.ribbon).text = ribbonText
        ViewCompat.setBackgroundTintList(
            findViewById<TextView>(ViewIds.ribbon),
            ContextCompat.getColorStateList(
                context,
                backgroundColor
            )
        )
        findViewById<TextView>(ViewIds.ribbon).visibility = View.VISIBLE
    }
}
