package com.melnetec.common.collapsingcalendar

import android.content.Context
import android.util.AttributeSet
import com.melnetec.common.calendar.CalendarGridView

/**
 * `CalendarMonthPlaceholderView` is a calendar grid used as a placeholder
 * of a monthly calendar.
 *
 * It always holds **42 cells (6 rows × 7 columns)**, the same number of cells
 * as a full month grid.
 */
class CalendarMonthPlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CalendarGridView(context, attrs, defStyleAttr) {

    init {
        // Always 42 cells, matching six weeks of seven days, so the placeholder takes the same
        // height as a full month.
        repeat(42) { addView(createCellView(), createCellLayoutParams()) }
    }
}
