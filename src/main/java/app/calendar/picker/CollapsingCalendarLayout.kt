/*
 * Provides an app bar holding a month calendar that collapses to a single visible week row as the
 * bar scrolls. initialize inflates the binding and reads style attributes, then after the first
 * layout sizes the toolbar and calendar containers and starts listening to the app bar offset.
 * Each offset becomes percentCollapsed, and applyPercentCollapsed shifts the day grid by a top
 * margin so the selected week lands in the visible row, toggles paging and swaps the title
 * chevron. The recycler reports month and date changes through the CalendarCallbacks methods,
 * which recompute the selected week row and notify the listeners.
 */
package app.calendar.picker

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.calendar.res.CalendarIds
import app.calendar.util.CalendarUtils
import app.calendar.util.cellHeight
import app.ui.binding.CollapsingCalendarBinding
import app.ui.util.DensityKt
import app.ui.util.ViewUtilsKt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.abs

/**
 * attrs is kept as a field because applyStyleAttributes reads it after inflation, not during
 * construction.
 */
abstract class CollapsingCalendarLayout(
    context: Context,
    private val attrs: AttributeSet?,
    defStyleAttr: Int
) : AppBarLayout(context, attrs, defStyleAttr), CalendarCallbacks {

    /**
     * Set by initialize; reading any view before that call throws because the property is
     * lateinit.
     */
    lateinit var b: CollapsingCalendarBinding

    open var calendarConfig = CalendarConfig()

    var onDateSelectedListener: DateSelectionListener? = null
    var onActiveMonthChangedListener: ((LocalDate) -> Unit)? = null
    var onTitleLongClickListener: (() -> Boolean)? = null
    var callbackPercentCollapsedChanged: (Float) -> Unit = {}
    /**
     * Added to the container height and the toolbar bottom margin; half of it, minus
     * collapsingCalendarVerticalOffset, sizes the bottom cover.
     */
    var collapsingCalendarVerticalPadding = 0
    /**
     * Added to the grid's top margin at every collapse percent, including fully expanded.
     */
    var collapsingCalendarVerticalOffset = 0

    /**
     * Runs from 0 (fully expanded) to 1 (fully collapsed) and starts at 1; only
     * applyPercentCollapsed changes it.
     */
    var percentCollapsed = 1F
        private set

    val percentExpanded: Float
        get() = 1F - percentCollapsed

    fun scrollToDate(date: LocalDate, applyAnyway: Boolean) =
        b.toolbarCalendarRecyclerView.scrollToDate(date, applyAnyway, isExpanded())

    fun initialize() {

        // Inflating with this view as root attaches the layout to the app bar, so the binding
        // wraps views already in the hierarchy.
        b = CollapsingCalendarBinding.bind(
            View.inflate(
                context,
                CalendarIds.LayoutIds.collapsingCalendar,
                this
            )
        )

        selectedWeekOfActiveMonth = computeSelectedWeekIndex()

        setupClickListeners()
        applyHeaderBackground()
        applyStyleAttributes()

        // At most three recycled views of view type 0 are kept in the pool.
        b.toolbarCalendarRecyclerView.recycledViewPool.setMaxRecycledViews(0, 3)
        // The recycler's animator is stored in a field, and the recycler then runs with no
        // animator.
        itemAnimator = b.toolbarCalendarRecyclerView.itemAnimator
        b.toolbarCalendarRecyclerView.itemAnimator = null
        b.toolbarCalendarRecyclerView.setCallbacks(this)
        b.toolbarCalendarRecyclerView.scrollToSelectedOrToday()
        b.weekdayHeader.updateHeaders(startOfWeek = calendarConfig.firstDayOfWeek)

        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                p1: Int,
                p2: Int,
                p3: Int,
                p4: Int,
                p5: Int,
                p6: Int,
                p7: Int,
                p8: Int
            ) {
                // Removing the listener first makes the sizing below run once, after the first
                // layout, when child heights are known.
                view.removeOnLayoutChangeListener(this)
                applyToolbarLayout()
                addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                    var lastAppliedPercent = -1F // none yet: the first offset is always applied
                    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                        // Example: an offset of -150 with a total scroll range of 300 gives 0.5,
                        // which already counts as collapsed for isExpanded.
                        val alpha = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
                        if (alpha != lastAppliedPercent) {
                            applyPercentCollapsed(alpha)
                            lastAppliedPercent = alpha
                        }
                    }
                })
            }
        })
    }

    // collapsing
    val currentHeight
        get() = DensityKt.roundToInt(height * percentExpanded + collapsedHeight * percentCollapsed)

    /**
     * Toolbar height plus the bottom margin that applyToolbarLayout reserves. currentHeight blends
     * this with the full height: height 600, collapsed 120 and percentCollapsed 0.25 give 450 + 30
     * = 480.
     */
    val collapsedHeight
        get() = b.toolbar.height +
            ((b.toolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

    /**
     * Row of the active month holding the selected date, used for the collapse margin and by
     * canSelectDay; the setter clears collapsedMargin.
     */
    private var selectedWeekOfActiveMonth: Int = 1
        set(value) {
            field = value
            collapsedMargin = null
        }

    private val defaultWeek = 1

    /**
     * Exactly half collapsed counts as collapsed.
     */
    fun isExpanded() = percentCollapsed < .5F

    /**
     * Can be used to manually update the percentage the calendar is currently collapsed
     * Use this to perform arbitrary positioning.
     */
    protected open fun applyPercentCollapsed(percent: Float) {
        // order is important
        percentCollapsed = percent
        // Example: with 6 rows, selected week 2 and cell height 40, the margin grows from 0 when
        // expanded to 160 plus collapsingCalendarVerticalOffset when fully collapsed.
        b.toolbarCalendarRecyclerView.layoutParams =
            (b.toolbarCalendarRecyclerView.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin =
                    DensityKt.roundToInt(collapsedMarginForSelectedWeek * percentCollapsed) +
                        collapsingCalendarVerticalOffset
            }
        // Paging through months is allowed only while the calendar is mostly expanded, that is, while
        // percentCollapsed is below 0.5.
        b.toolbarCalendarRecyclerView.setScrollEnabled(isExpanded())
        callbackPercentCollapsedChanged(percent)
        // Only the chevron is swapped, so the month text stays as it is.
        updateTitleChevron()
    }

    /**
     * Force refresh of the adapter
     */
    fun refreshAdapter() {
        b.toolbarCalendarRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Compares against the 0.5 threshold, so a partly scrolled bar that already reads as the
     * requested state is left where it is.
     */
    fun setExpandedAnimated(expanded: Boolean, animate: Boolean) {
        if (expanded != isExpanded()) {
            setExpanded(expanded, animate)
        }
    }

    fun setToolbarTitle(title: String) {
        b.titleText.text = title
        // With currentMonth cleared, computeSelectedWeekIndex returns the default week until a
        // month is set again.
        calendarConfig.currentMonth = null
    }

    fun reloadMonths() = b.toolbarCalendarRecyclerView.scrollToSelectedOrToday()

    fun setStartOfWeek(startOfWeek: DayOfWeek) {
        calendarConfig.firstDayOfWeek = startOfWeek
        b.weekdayHeader.updateHeaders(startOfWeek = startOfWeek)
        b.toolbarCalendarRecyclerView.adapter?.notifyDataSetChanged()
        collapsedMargin = null
        // A new first weekday moves week boundaries, so the row is recomputed and the current
        // state is re-applied at exactly 0 or 1 to move the grid to it.
        selectedWeekOfActiveMonth = computeSelectedWeekIndex()
        applyPercentCollapsed(if (isExpanded()) 0F else 1F)
    }

    // region decorator functions

    override fun canSelectDay(date: LocalDate?, row: Int?) =
        isExpanded() || selectedWeekOfActiveMonth == row

    /**
     * The title and selected row are rebuilt from calendarConfig before the listener receives the
     * date.
     */
    override fun setSelectedDate(date: LocalDate) {
        updateTitle()
        selectedWeekOfActiveMonth = computeSelectedWeekIndex()
        onActiveMonthChangedListener?.invoke(date)
    }

    override fun getConfig(): CalendarConfig = calendarConfig

    override fun getDayMarkers(date: LocalDate): IntArray? {
        // dayFactory's result must be an IntArray or null; any other type fails this cast.
        return calendarConfig.dayFactory(date) as IntArray?
    }

    /**
     * The picked date is stored as minDate; a null row makes the index come from
     * computeSelectedWeekIndex, and a changed row re-snaps the collapse state so the grid follows
     * the new week.
     */
    override fun onDateSelected(date: LocalDate, row: Int?) {
        calendarConfig.minDate = date
        if (selectedWeekOfActiveMonth != row) {
            selectedWeekOfActiveMonth = row ?: computeSelectedWeekIndex()
            applyPercentCollapsed(if (isExpanded()) 0F else 1F)
        }
        // The listener is notified whether or not the row changed.
        onDateSelectedListener?.onDateSelected(date)
    }

    // private
    private var collapsedMargin: Float? = null
    private val collapsedMarginForSelectedWeek: Float
        get() {
            // Counts the rows below the selected week; their total height is the margin applied at
            // full collapse, and the result is also stored in collapsedMargin.
            val rows = b.toolbarCalendarPlaceholder.rowCount - selectedWeekOfActiveMonth
            return (rows * b.toolbarCalendarPlaceholder.cellHeight).also { collapsedMargin = it }
        }

    private var itemAnimator: RecyclerView.ItemAnimator? = null

    private val titleChevronPostFix: String
        get() = if (isExpanded()) expandedChevron else collapsedChevron

    /**
     * Returns defaultWeek unless the active month is the month of minDate; when both are null they
     * compare equal, and the elvis returns still yield defaultWeek.
     */
    private fun computeSelectedWeekIndex(): Int {
        val currentMonth = calendarConfig.currentMonth
        val minDate = calendarConfig.minDate
        return when {
            currentMonth != minDate?.withDayOfMonth(1) -> defaultWeek
            else -> CalendarUtils.weeksBetween(
                currentMonth ?: return defaultWeek,
                calendarConfig.firstDayOfWeek,
                minDate ?: return defaultWeek
            )
        }
    }

    private fun updateTitle() {
        // Months in the current year show the full standalone name, other years the short name
        // plus the year, followed by two spaces and the chevron.
        b.titleText.text = when (calendarConfig.currentMonth?.year == LocalDate.now().year) {
            true -> "${calendarConfig.currentMonth?.month?.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())}"
            false -> "${calendarConfig.currentMonth?.month?.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault())} ${calendarConfig.currentMonth?.year}"
        } + "  $titleChevronPostFix"
    }

    private fun updateTitleChevron() {
        b.titleText.text = when {
            isExpanded() -> expandedChevron
            else -> collapsedChevron
        }.let {
            // Replaces the chevron of the opposite state with the current one; text without that
            // chevron is left unchanged.
            b.titleText.text.toString().replace(
                oldValue = if (isExpanded()) collapsedChevron else expandedChevron,
                newValue = it
            )
        }
    }

    /**
     * The container sits below the toolbar and weekday header and fits the placeholder grid plus
     * padding; the toolbar's bottom margin reserves header, one row and padding, which
     * collapsedHeight reports, and the bottom cover sits right under the grid.
     */
    private fun applyToolbarLayout() {
        b.toolbarCalendarContainer.layoutParams =
            (b.toolbarCalendarContainer.layoutParams as CollapsingToolbarLayout.LayoutParams).apply {
                height = b.toolbarCalendarPlaceholder.height + collapsingCalendarVerticalPadding
                topMargin = b.toolbar.height + b.weekdayHeader.height
            }
        b.toolbarCalendarRecyclerView.layoutParams =
            (b.toolbarCalendarRecyclerView.layoutParams as LinearLayout.LayoutParams).apply {
                height = b.toolbarCalendarPlaceholder.height
            }
        b.toolbar.layoutParams =
            (b.toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams).apply {
                bottomMargin =
                    b.weekdayHeader.height + DensityKt.roundToInt(b.toolbarCalendarPlaceholder.cellHeight) +
                        collapsingCalendarVerticalPadding
            }
        b.calendarRowBottomCover.layoutParams =
            (b.calendarRowBottomCover.layoutParams as CollapsingToolbarLayout.LayoutParams).apply {
                height = collapsingCalendarVerticalPadding / 2 - collapsingCalendarVerticalOffset
                topMargin = b.toolbar.height + b.weekdayHeader.height + b.toolbarCalendarPlaceholder.height
            }
    }

    private fun applyStyleAttributes() {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            CalendarIds.AttrIds.CollapsingCalendar,
            0,
            0
        )
        try {
            // A resource id of -1 means the attribute is absent, and it is stored as null.
            calendarConfig.rangeColor = typedArray
                .getResourceId(CalendarIds.AttrIds.rangeColor, -1)
                .let {
                    when (it) {
                        -1 -> null
                        else -> it
                    }
                }
            calendarConfig.highlightColor = typedArray
                .getResourceId(CalendarIds.AttrIds.highlightColor, -1)
                .let {
                    when (it) {
                        -1 -> null
                        else -> it
                    }
                }
            b.weekdayHeader.updateHeaders(colorStateList = typedArray.getColorStateList(CalendarIds.AttrIds.textColor))
            // Without the attribute the bar starts collapsed, matching percentCollapsed's starting
            // value of 1.
            setExpanded(typedArray.getBoolean(CalendarIds.AttrIds.expanded, false))
        } finally {
            // Being in finally, the typed array is released even when reading an attribute throws.
            typedArray.recycle()
        }
    }

    private fun applyHeaderBackground() {
        // When the view has no background color, the toolbar, header and cover keep their own
        // backgrounds.
        val backgroundColor = ViewUtilsKt.getBackgroundColor(this)

        backgroundColor?.also {
            b.toolbar.setBackgroundColor(it)
            b.weekdayHeader.setBackgroundColor(it)
            b.calendarRowBottomCover.setBackgroundColor(it)
        }
    }

    private fun setupClickListeners() {
        // A single space keeps the collapsing toolbar's own title blank, while the month is shown
        // in titleText.
        b.collapsingToolbar.title = " "
        b.titleText.setOnClickListener(this::titleClick)
        b.titleText.setOnLongClickListener(this::titleLongClick)
    }

    fun titleClick(clicked: View?) {
        // Toggles using the 0.5 threshold, through the setExpanded overload without an animate
        // argument.
        setExpanded(isExpanded().not())
    }

    /**
     * Without a listener the long click returns false and is not consumed.
     */
    fun titleLongClick(clicked: View?) = onTitleLongClickListener?.invoke() ?: false

    companion object {
        /**
         * API 23 and up use triangle glyphs, older levels plainer ones; updateTitleChevron relies
         * on the two strings differing.
         */
        private val expandedChevron = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) "▴" else "^"
        private val collapsedChevron = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) "▾" else "˅"
    }
}
