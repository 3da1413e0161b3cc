/*
 * Shows one row of seven short weekday names above a month grid, ordered from a chosen first day
 * of the week. The constructor reads an optional weekend text color from the theme attributes and
 * adds seven empty, equally wide cells. The cells get their labels and colors only when
 * updateHeaders is called. updateHeaders stores the start day and color, so a later call can
 * change one and keep the other, then walks the cells in order and gives each the matching day
 * from the rotated week.
 */
package com.melnetec.library.calendar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import app.res3.AttrIds
import app.ui.util.ContextExtensionsKt
import androidx.gridlayout.widget.GridLayout
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

class CalendarMonthWeekdayHeaderView @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : GridLayout(context, attributeSet, defStyleAttr) {

    // Text color saved to value so it can be reapplied when refreshing with a new start day
    private var textColor: ColorStateList? = null

    init {
        loadTextAttributes()
        addHeaderCells()
    }

    private var startOfWeek = DayOfWeek.SUNDAY

    // Undefined row and column with a weight of 1 so the cells share the width
    private fun createWeekdayLayoutParams() = GridLayout.LayoutParams(GridLayout.spec(Int.MIN_VALUE, 1f), GridLayout.spec(Int.MIN_VALUE, 1f)).apply {
        // A zero width lets the column weight alone set the size, so all seven cells come out
        // equal whatever their text.
        width = 0
    }

    private fun createHeaderCell() = CalendarCell(context, null, 0).apply {
        // The cast assumes cellText's params are LinearLayout.LayoutParams, and it throws for any
        // other type.
        val params = (cellText.layoutParams as LinearLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        setPadding(0, 0, 0, 0)
        cellText.layoutParams = params

        cellText.maxLines = 1
        cellText.isSingleLine = true
        cellText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    private fun loadTextAttributes() {
        // The typed array must be recycled after reading, and the finally block does this even
        // when getColorStateList throws.
        val a = context.theme.obtainStyledAttributes(attributeSet, AttrIds.weekdayHeader, 0, 0)
        val textColorAttrId = AttrIds.weekdayHeaderTextColor
        try {
            // Stays null when the attribute is not set, and then every cell uses the theme's
            // primary text color.
            textColor = a.getColorStateList(textColorAttrId)
        } finally {
            a.recycle()
        }
    }

    private fun addHeaderCells() {
        // One cell per day of the week
        repeat(7) {
            addView(createHeaderCell(), createWeekdayLayoutParams())
        }
    }

    private fun isWeekend(week: DayOfWeek): Boolean = week == DayOfWeek.SATURDAY || week == DayOfWeek.SUNDAY

    private fun getDaysOfTheWeekSorted(): List<DayOfWeek> {
        // Days before the start of the week are moved to the end
        return DayOfWeek.entries.sortedBy { if (it < startOfWeek) it.value + 7 else it.value }
    }

    /**
     * Each argument defaults to the stored value, so passing only a new start day keeps the
     * current weekend color.
     */
    fun updateHeaders(startOfWeek: DayOfWeek = this.startOfWeek, colorStateList: ColorStateList? = textColor) {
        this.startOfWeek = startOfWeek
        this.textColor = colorStateList
        val daysOfTheWeekSorted = getDaysOfTheWeekSorted()

        this.children.forEachIndexed { index, view ->
            val cell = view as? CalendarCell
            if (cell != null) {
                // getOrNull leaves any cell past the seventh without text instead of throwing.
                val weekday = daysOfTheWeekSorted.getOrNull(index)
                cell.cellText.text = weekday?.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault())

                // The saved color marks only Saturday and Sunday. Weekdays, and every day when no
                // color is set, use the theme's primary text color.
                if (colorStateList != null && weekday != null && isWeekend(weekday)) {
                    cell.cellText.setTextColor(colorStateList)
                } else {
                    cell.cellText.setTextColor(ContextExtensionsKt.getThemeColor(cell.context, android.R.attr.textColorPrimary, 0))
                }
            }
        }
    }
}
