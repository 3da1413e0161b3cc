/*
 * Hosts a toolbar, a weekday header and a week-row RecyclerView inside a collapsing toolbar, and
 * shrinks the calendar as the app bar scrolls so that only the selected week row stays in view.
 * Heights are measured once, after the first global layout. Only then is an offset listener
 * attached, which turns each scroll offset into a fraction for applyCollapseFraction. The
 * RecyclerView reports month and date changes back through CalendarCallbacks, which update the
 * title, the selected week and the cached week margin that the collapse math reads.
 */
package com.melnetec.common.collapsingcalendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.garravo.todolist135.R
import com.melnetec.common.calendar.CalendarMonthWeekdayHeaderView
import com.melnetec.common.calendar.CalendarViewUtil
import com.melnetec.common.calendar.WeekCalculatorHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import g.a.a.c_2
import g.a.a.f_2
import lib.base.android.format.DateFormatting
import lib.base.android.units.DimensionUtils
import lib.base.android.units.FloatDimensionUtils
import lib.ui.android.theme.ThemeColors
import org.threeten.bp.format.DateTimeFormatter
import kotlin.math.abs
import kotlin.math.min

/**
 * The view is both the AppBarLayout and the CalendarCallbacks handed to its own RecyclerView, so
 * the recycler reads the same calendarConfig instance through config.
 */
open class CollapsingCalendarAppBarLayout @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr), CalendarCallbacks {

    private var dateSelectedListener: DateSelectedListener? = null
    /**
     * Null means the margin must be recomputed. It is cleared whenever the selected week or the
     * start of week changes.
     */
    private var cachedCollapsedMargin: Int? = null
    /**
     * Stays 0 until refreshLayout runs after the first layout, so collapse math before then works
     * with a zero height range.
     */
    private var expandedHeight = 0
    private var collapsedHeight = 0
    var calendarConfig = CalendarConfig()
    private val defaultWeek = 1
    private var toolbarTitleDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM, yyyy")
    /**
     * The week number starts at 1: calculateWeekMargin offsets by week - 1, so week 1 gets no row
     * offset.
     */
    private var selectedWeekOfActiveMonth = 0
    /**
     * Holds the recycler's original animator so that onDateSelected can restore it after
     * onMonthChanged removes it.
     */
    private var itemAnimator: RecyclerView.ItemAnimator?
    var callbackPercentCollapsedChanged: (percent: Float) -> Unit

    /**
     * Order matters here. The view getters use findViewById, so nothing may touch them before
     * inflate, and callbacks are set only after applyAttributes has filled the config.
     */
    init { // determine selection week

        // Runs before inflation on a fresh CalendarConfig, so it depends only on the config's
        // defaults.
        selectedWeekOfActiveMonth = computeSelectedWeek()

        // initialize view

        inflate(context, R.layout.collapsing_calendar_app_bar_layout, this)

        // expanded title appearance

        collapsingToolbar.setExpandedTitleTextAppearance(R.style.TextAppearance_AppCompat_Widget_ActionBar_Title)

        // expanded title margins

        collapsingToolbar.setExpandedTitleMarginStart(DimensionUtils.dpToPx(TITLE_TO_EDGE_DP))
        collapsingToolbar.setExpandedTitleMarginTop(FloatDimensionUtils.dpToPx(TITLE_MARGIN_TOP_DP))

        // set consistent background color for all views

        applyBackgroundColor()

        // apply attributes

        applyAttributes()

        // initialize calendar recycler view

        weekRecyclerView.recycledViewPool.setMaxRecycledViews(0, 3)
        // Saved before any month change can set the animator to null.
        itemAnimator = weekRecyclerView.itemAnimator
        weekRecyclerView.setCallbacks(this)
        weekRecyclerView.scrollToSelectionOrToday()

        // initialize weekday header view

        weekdayHeader.setStartOfWeek(calendarConfig.startOfWeek)
        weekdayHeader.refresh()

        // after layout initialized...

        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this, this))

        // collapse percent changed callback

        callbackPercentCollapsedChanged = { _ -> }
    }

    private fun computeSelectedWeek(): Int {

        var selectedWeekOfActiveMonth = defaultWeek

        // The week is computed only when startDate equals endDate.t0(1). In every other case it
        // stays defaultWeek, and a null date on either side also returns defaultWeek.
        if (calendarConfig.startDate == calendarConfig.endDate?.t0(1)) {
            val startDateYearMonth = calendarConfig.startDate ?: return defaultWeek
            val endDateYearMonth = calendarConfig.endDate ?: return defaultWeek
            selectedWeekOfActiveMonth = WeekCalculatorHelper.weeksBetween(startDateYearMonth, calendarConfig.startOfWeek, endDateYearMonth)
        }
        return selectedWeekOfActiveMonth
    }

    private fun applyAttributes() {
        // Attribute indices 0 to 3 are read by position from the styleable array.
        context.theme.obtainStyledAttributes(attrs, R.styleable.CollapsingCalendarAppBarLayout, 0, 0).apply {
            try {
                // A missing resource yields -1, which takeIf turns into null so the config keeps
                // "no custom background".
                calendarConfig.todayBackgroundRes = getResourceId(
                    2,
                    -1
                ).takeIf { it != -1 }
                calendarConfig.selectedBackgroundRes = getResourceId(
                    1,
                    -1
                ).takeIf { it != -1 }
                weekdayHeader.setWeekendTextColor(getColorStateList(3))
                setExpanded(getBoolean(0, false))
            } finally {
                // The TypedArray is recycled in finally, so it is released even if a read throws.
                recycle()
            }
        }
    }

    /**
     * If the theme resolves no background color, all four views keep their own backgrounds.
     */
    private fun applyBackgroundColor() {
        ThemeColors.resolveBackgroundColor(this)?.let { backgroundColor ->
            calendarMonthToolbar.setBackgroundColor(backgroundColor)
            weekdayHeader.setBackgroundColor(backgroundColor)
            calendarContainer.setBackgroundColor(backgroundColor)
            weekRecyclerView.setBackgroundColor(backgroundColor)
        }
    }

    private fun updateToolbarTitle() {
        collapsingToolbar.title = DateFormatting.format(toolbarTitleDateFormatter, calendarConfig.startDate, null)
    }

    /**
     * The value is computed lazily and memoized, because applyCollapseFraction calls this on every
     * scroll offset change.
     */
    private fun getCollapsedMarginForSelectedWeek(): Int {

        return cachedCollapsedMargin ?: run {

            val value = calculateWeekMargin(selectedWeekOfActiveMonth)

            cachedCollapsedMargin = value

            value
        }
    }

    private fun setSelectedWeekOfActiveMonth(weekNumber: Int) {
        selectedWeekOfActiveMonth = weekNumber
        cachedCollapsedMargin = null
    }

    fun scrollToSelected() {
        weekRecyclerView.scrollToSelectionOrToday()
    }

    fun getToolbarTitleDateFormatter(): DateTimeFormatter {
        return toolbarTitleDateFormatter
    }

    fun setToolbarTitleDateFormatter(toolbarTitleDateFormatter: DateTimeFormatter) {
        this.toolbarTitleDateFormatter = toolbarTitleDateFormatter
    }

    /**
     * True when the container height equals expandedHeight, which is the state
     * applyCollapseFraction produces at fraction 0.
     */
    fun isCalendarCollapsed(): Boolean {
        return calendarContainer.height == expandedHeight
    }

    /**
     * Scrolls to date.
     * @param date Date to scroll to
     * @param animate Whether to scroll with animation.
     */
    fun scrollToDate(date: f_2?, animate: Boolean) {
        weekRecyclerView.scrollToDate(date, animate, isCalendarCollapsed())
    }

    fun setStartOfWeek(startOfWeek: c_2) {
        calendarConfig.startOfWeek = startOfWeek
        weekdayHeader.setStartOfWeek(startOfWeek)
        weekdayHeader.refresh()
        weekRecyclerView.adapter?.notifyDataSetChanged()
        cachedCollapsedMargin = null
        setSelectedWeekOfActiveMonth(computeSelectedWeek())
        // Snaps to one extreme so the new week margin takes effect at once: fraction 0 if the
        // container is at expandedHeight, otherwise 1.
        applyCollapseFraction(if (isCalendarCollapsed()) 0f else 1f)
    }

    // main method to adjust layout
    protected open fun applyCollapseFraction(percent: Float) {

        val heightDifference = expandedHeight - collapsedHeight

        // Example: expanded 600, collapsed 150, percent 0.5 gives 600 - 225 = 375. min caps the
        // result at expandedHeight if the product goes negative.
        val adjHeight = min(expandedHeight, expandedHeight - (heightDifference * percent).toInt())
        // Scales the full margin by the same fraction, so at 0 the margin is 0 and at 1 it is the
        // whole week offset.
        val adjWeekTopMarginPx = (getCollapsedMarginForSelectedWeek() * percent).toInt()

        // Layout params are reassigned only on a real change, because setting them requests a new
        // layout pass.
        if (calendarContainer.height != adjHeight) {
            calendarContainer.layoutParams = (calendarContainer.layoutParams as CollapsingToolbarLayout.LayoutParams).apply {
                height = adjHeight
            }
        }
        if (((weekRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) != adjWeekTopMarginPx) {
            weekRecyclerView.layoutParams = (weekRecyclerView.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = adjWeekTopMarginPx
            }
        }
        // Recycler scrolling is enabled only at full expanded height.
        val isExpanded = (adjHeight == expandedHeight)
        weekRecyclerView.setScrollEnabled(isExpanded)
        callbackPercentCollapsedChanged(percent)
    }

    /**
     * Notifies the calendar adapter that all of its items changed.
     */
    fun refreshAdapter() {
        weekRecyclerView.adapter?.notifyDataSetChanged()
    }

    // region Callbacks

    override fun onMonthChanged(startDate: f_2?) {
        // Removes the item animator during a month change; onDateSelected restores it.
        if (!isCalendarCollapsed())
            weekRecyclerView.itemAnimator = null
        updateToolbarTitle()
        setSelectedWeekOfActiveMonth(computeSelectedWeek())
    }

    override fun onDateSelected(date: f_2?, selectedWeekOfActiveMonth: Int?) {
        calendarConfig.selectedDate = date // set to config as well

        // update collapse state if needed

        if (selectedWeekOfActiveMonth == null || this.selectedWeekOfActiveMonth != selectedWeekOfActiveMonth) {
            // A null week from the caller falls back to computing the week from the config.
            setSelectedWeekOfActiveMonth(selectedWeekOfActiveMonth ?: computeSelectedWeek())
            applyCollapseFraction(if (isCalendarCollapsed()) 0f else 1f)
        }

        // callback

        dateSelectedListener?.onDateSelected(date)

        // reinstate default animator

        if (weekRecyclerView.itemAnimator == null) { // animator was removed when month scrolled
            // Only restores the animator if it was removed, so an animator set elsewhere is left
            // alone.
            weekRecyclerView.itemAnimator = itemAnimator
        }
    }

    override val config: CalendarConfig
        get() = calendarConfig

    fun getOnDateSelectedListener(): DateSelectedListener? {
        return dateSelectedListener
    }

    fun setOnDateSelectedListener(listener: DateSelectedListener?) {
        dateSelectedListener = listener
    }
    // endregion

    /**
     * Forces the toolbar's title.
     *
     * @param title desired title for toolbar
     */
    fun setToolbarTitle(title: String) {
        collapsingToolbar.title = title
        // Clears the config's titleOverride as well as setting the title.
        calendarConfig.titleOverride = null // reset toolbar title override
    }

    /**
     * Triggered after base view layout, so that calendar view dimensions can be obtained.
     * @param view CollapsingCalendarAppBarLayout instance
     */
    private class GlobalLayoutListener(private val view: View, private val layout: CollapsingCalendarAppBarLayout) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            if (view.viewTreeObserver.isAlive) {
                // Removed on the first callback so the measurement and listener registration
                // happen only once.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // perform initial calendar layout

                layout.refreshLayout()

                // detect scroll offset changes

                layout.addOnOffsetChangedListener(ScrollOffsetListener(layout))
            }
        }

        private class ScrollOffsetListener(private val layout: CollapsingCalendarAppBarLayout) : AppBarLayout.OnOffsetChangedListener {

            private var lastPercent = 0f

            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {

                // determine percentage of the calendar view to show

                val percent = abs(offset.toFloat()) / appBarLayout.totalScrollRange

                // Skips repeated fractions so identical offsets do not re-run the layout math or
                // the percent callback.
                if (percent != lastPercent) {

                    layout.applyCollapseFraction(percent)

                    lastPercent = percent
                }
            }
        }
    }

    /**
     * Initializes collapsed and expanded heights of view.
     */
    private fun refreshLayout() {

        // determine height & padding of appbar elements

        val toolbarHeight = calendarMonthToolbar.height
        val headerHeight = weekdayHeader.height
        // The placeholder and the container are both pushed down by the toolbar height plus the
        // weekday header height.
        val topPadding = toolbarHeight + headerHeight

        // header subview

        calendarMonthPlaceholder.layoutParams = (calendarMonthPlaceholder.layoutParams as CollapsingToolbarLayout.LayoutParams).also {
            it.topMargin = topPadding // top margin of header by toolbar height
        }

        // collapsible calendar container, includes toolbar padding & week row height

        calendarContainer.layoutParams = (calendarContainer.layoutParams as CollapsingToolbarLayout.LayoutParams).also {
            // Reads the placeholder's current laid-out height; the new params only take effect on
            // the next layout pass.
            it.height = calendarMonthPlaceholder.height // use dimensions from calendar month view
            it.topMargin = topPadding
        }

        // recycler view should get the height of the month placeholder

        weekRecyclerView.layoutParams = (weekRecyclerView.layoutParams as LinearLayout.LayoutParams).also { it.height = calendarMonthPlaceholder.height }

        expandedHeight = calendarMonthPlaceholder.height
        // This uses the same measurement as the per-week step in calculateWeekMargin, so
        // collapsing leaves exactly one row step of height.
        collapsedHeight = CalendarViewUtil.measureHeight(calendarMonthPlaceholder)
    }

    /**
     * Each access calls findViewById again; nothing is cached.
     */
    private val weekdayHeader: CalendarMonthWeekdayHeaderView get() = findViewById(R.id.toolbarCalendarWeekdayHeader)

    private val calendarMonthPlaceholder: CalendarMonthPlaceholderView get() = findViewById(R.id.toolbarCalendarPlaceholder)

    private val calendarMonthToolbar: Toolbar get() = findViewById(R.id.toolbar)

    private val collapsingToolbar: CollapsingToolbarLayout get() = findViewById(R.id.collapsingToolbar)

    private val calendarContainer: LinearLayout get() = findViewById(R.id.toolbarCalendarContainer)

    private val weekRecyclerView: CalendarMonthRecyclerView get() = findViewById(R.id.toolbarCalendarRecyclerView)

    private fun calculateWeekMargin(week: Int): Int {
        // Example: if dpToPx(113) gives 339 and the measured height is 150, week 1 gives 339 and
        // week 3 gives 339 - 300 = 39. Later weeks can go negative.
        return DimensionUtils.dpToPx(113) - (CalendarViewUtil.measureHeight(calendarMonthPlaceholder) * (week - 1))
    }

    companion object {

        /**
         * Expanded title start margin, in dp.
         */
        private const val TITLE_TO_EDGE_DP = 20

        /**
         * Passed to FloatDimensionUtils, so the fractional dp value is kept during conversion.
         */
        private const val TITLE_MARGIN_TOP_DP = 16.25f
    }
}
