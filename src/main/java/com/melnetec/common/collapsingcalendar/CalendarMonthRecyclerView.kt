/*
 * Keeps a horizontally snapping list of calendar months in step with a shared CalendarConfig,
 * which comes from callbacks or a default when callbacks is null. Every selection path ends in
 * applySelection, which updates the start date, moves to the month's adapter position and can
 * notify callbacks. Each start-date change also loads more months when the current position is at
 * an edge with no min or max date on that side. Dates outside the loaded months replace the list
 * first and are selected only after the adapter commits it. pendingScroll bridges a programmatic
 * move and the later onAdapterPositionSelected call.
 */
package com.melnetec.common.collapsingcalendar

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.t
import com.melnetec.common.recyclerview.PageChangeListener
import com.melnetec.common.recyclerview.SnapScrollListener
import common.util.date.bounds.LowerDateBound
import common.util.date.bounds.UpperDateBound
import org.threeten.bp.LocalDate
import kotlin.math.abs

class CalendarMonthRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr), PageChangeListener, CalendarCallbacks {

    /**
     * When false, applySelection uses p1 instead of x1, and the layout manager's l() override
     * returns false unless pendingScroll is set.
     */
    var scrollEnabled = true
    private val defaultConfig = CalendarConfig()
    private val calendarAdapter = CalendarMonthAdapter(context, this)
    /**
     * Starts at NO_POSITION, so the first applySelection always counts as a position change.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Set by applySelection only when the target position differs, and cleared in
     * onAdapterPositionSelected.
     */
    private var pendingScroll = false
    var callbacks: CalendarCallbacks? = null

    init {
        setHasFixedSize(true)
        layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun l(): Boolean {
                return (pendingScroll || scrollEnabled) && super.l()
            }
        }
        setAdapter(calendarAdapter)
        val snapHelper: SnapHelper = t()
        snapHelper.attachToRecyclerView(this)
        SnapScrollListener(snapHelper, this).also {
            p(it)
        }
    }

    /**
     * Resolved through getConfig on every read, so it follows whatever callbacks is set at that
     * moment.
     */
    private val calendarConfig: CalendarConfig
        get() = config

    /**
     * Loads earlier or later months when the given position is the first or last adapter position
     * and no min or max date limits that direction.
     */
    private fun loadMonthsAtEdge(position: Int, callback: (() -> Unit)? = null) {
        val shouldLoadFirstMonth = (calendarConfig.minDate == null) && (position == calendarAdapter.firstPosition)
        val shouldLoadLastMonth = (calendarConfig.maxDate == null) && (position == calendarAdapter.lastPosition)
        // The edge flags are computed first, but an empty list loads nothing.
        if (calendarAdapter.currentList.isEmpty()) return
        when {
            shouldLoadFirstMonth -> {
                val firstMonthDate = calendarAdapter.currentList[0].date
                val firstMonthBuffered = firstMonthDate.Z(1)
                val startMonth = LowerDateBound.clamp(firstMonthBuffered, calendarConfig.minDate)!!
                val endMonth = UpperDateBound.clamp(firstMonthDate.o0(1), calendarConfig.maxDate)!!
                val list = CalendarMonthItem.create(startMonth, endMonth)
                calendarAdapter.submitList(list, Runnable {
                    callback?.invoke()
                    // Runs after the new list is committed, because the old first month's index
                    // has moved once earlier months are added.
                    selectedPosition = calendarAdapter.positionOf(firstMonthDate)
                })
            }
            shouldLoadLastMonth -> {
                val lastMonthDate = calendarAdapter.currentList.last().date
                val lastMonthBuffered = lastMonthDate.o0(1)
                val startMonth = LowerDateBound.clamp(lastMonthDate.Z(1), calendarConfig.minDate)!!
                val endMonth = UpperDateBound.clamp(lastMonthBuffered, calendarConfig.maxDate)!!
                val list = CalendarMonthItem.create(startMonth, endMonth)
                calendarAdapter.submitList(list, Runnable {
                    callback?.invoke()
                    // The last month's index is recomputed after the commit, in case the new list
                    // also adds months before it.
                    selectedPosition = calendarAdapter.positionOf(lastMonthDate)
                })
            }
        }
    }

    fun clearSelection() {
        calendarConfig.selectedDate = null
        // Only the holder at the start date's position is updated directly.
        val viewHolder = findMonthViewHolder(getCurrentAdapterPosition())
        viewHolder?.setSelectedDate(null)
    }

    private fun findMonthViewHolder(position: Int): CalendarMonthViewHolder? {
        return d0(position) as? CalendarMonthViewHolder
    }

    private fun getMonthItemsFor(date: LocalDate): List<CalendarMonthItem> {
        val min = calendarConfig.minDate
        val max = calendarConfig.maxDate
        // Both ends are inclusive and a null bound is open. An out-of-range date yields an empty
        // list, so updateMonthsAndSelect changes nothing.
        val isWithinRange = (min == null || min <= date) && (max == null || date <= max)
        return if (isWithinRange) {
            val startCal = LowerDateBound.clamp(date.t0(1).Z(1), min)!!
            val endCal = UpperDateBound.clamp(date.t0(1).o0(1), max)!!
            CalendarMonthItem.create(startCal, endCal)
        } else {
            emptyList()
        }
    }

    private fun updateMonthsAndSelect(date: LocalDate, notify: Boolean) {
        val monthItems = getMonthItemsFor(date)
        if (monthItems.isNotEmpty()) {
            // Selection waits for the commit, because positionOf must see the new list.
            calendarAdapter.submitList(monthItems, Runnable {
                applySelection(date, notify, false)
            })
        }
    }

    private fun applySelection(date: LocalDate?, notify: Boolean, animate: Boolean, dayIndex: Int? = null) {
        val targetAdapterPosition = calendarAdapter.positionOf(date)
        // If the date's month is not loaded, nothing changes and no callback fires.
        if (targetAdapterPosition == RecyclerView.NO_POSITION) return
        val positionChanged = targetAdapterPosition != selectedPosition
        // A move also happens at the same position when date.t0(1) differs from the stored
        // startDate.
        if (positionChanged || (date?.t0(1) != calendarConfig.startDate)) {
            onStartDateChanged(date?.t0(1))
            pendingScroll = positionChanged
            if (animate && scrollEnabled) {
                x1(targetAdapterPosition)
            } else {
                p1(targetAdapterPosition)
            }
        }
        if (notify) {
            // Rebinds every loaded month so the new selection is drawn wherever it appears.
            calendarAdapter.notifyDataSetChanged()
            callbacks?.onDateSelected(date, dayIndex)
        }
        // Recorded even when no move was needed.
        selectedPosition = targetAdapterPosition
    }

    private fun getCurrentAdapterPosition(): Int {
        return calendarAdapter.positionOf(calendarConfig.startDate)
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onStartDateChanged(date: LocalDate?) {
        // Stored before loadMonthsAtEdge so the edge check uses the new start date's position.
        calendarConfig.startDate = date
        loadMonthsAtEdge(getCurrentAdapterPosition())
        callbacks?.onStartDateChanged(calendarConfig.startDate)
    }

    override fun onDateSelected(date: LocalDate?, dayIndex: Int?) {
        calendarConfig.selectedDate = date
        // dayIndex is passed on only when date is null or date.t0(1) equals the current startDate;
        // otherwise null is passed.
        applySelection(date, true, true,
            when {
                (date == null) || (date.t0(1) == calendarConfig.startDate) -> dayIndex
                else -> null
            }
        )
    }

    override fun onAdapterPositionSelected(position: Int) {
        val item = calendarAdapter.itemAt(position) ?: return
        onStartDateChanged(item.date)
        // The previous holder is cleared before the new one is marked, and pendingScroll ends
        // because the move has landed.
        findMonthViewHolder(selectedPosition)?.setSelected(false)
        findMonthViewHolder(position)?.setSelected(true)
        selectedPosition = position
        pendingScroll = false
    }

    override fun getConfig(): CalendarConfig {
        return callbacks?.config ?: defaultConfig
    }

    fun scrollToDate(date: LocalDate?, notify: Boolean, animate: Boolean) {
        val position = calendarAdapter.positionOf(date)
        if (position != RecyclerView.NO_POSITION) {
            // Animates only between neighbouring positions: from selectedPosition 5, a target of 6
            // animates, while 8 jumps.
            val shouldAnimate = animate && (abs(selectedPosition - position) <= 1)
            applySelection(date, notify, shouldAnimate)
        } else {
            // A null date that has no position does nothing.
            date?.let { updateMonthsAndSelect(it, notify) }
        }
    }

    fun scrollToSelectionOrToday() {
        val hasNoPosition = calendarAdapter.itemCount == 0
        // Falls back from startDate to today to LocalDate.now(), and notifies only when the
        // adapter already holds items.
        scrollToDate(calendarConfig.startDate ?: calendarConfig.today ?: LocalDate.now(), !hasNoPosition, false)
    }

}
