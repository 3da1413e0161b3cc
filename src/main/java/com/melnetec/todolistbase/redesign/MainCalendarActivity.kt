/*
 * Supplies BaseTaskListActivity with its views, the task-list LiveData from
 * HomeViewModel.mediator, and the selected date. selectedDate holds the shown day. showDate writes
 * it to the view model, scrolls the horizontal pager to it and refreshes the menu; markInCalendar
 * moves the calendar's selection. Swipes, calendar taps, the Someday item and goToDate all lead to
 * showDate, and an adapter observer scrolls back to selectedDate after each structural list
 * change. setUpContentView must run before anything reads binding.
 */
package com.melnetec.todolistbase.redesign

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.calendar.picker.DateSelectionListener
import app.home.HomeViewModel
import app.res3.AppPreferences
import app.tasks2.TaskListWithTasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.melnetec.todolistbase.DateTitle
import com.melnetec.todolistbase.R
import java.time.LocalDate

/**
 * The launcher: a collapsing month calendar over the selected day's task list. The lists of the
 * days around the selected one (and the Someday list) lie side by side; a swipe snaps to the next
 * or previous day and selects it in the calendar, and a day picked in the calendar brings its
 * list. Long-pressing the month title opens the date picker.
 */
class MainCalendarActivity : BaseTaskListActivity() {

    /** The views of activity_main_calendar.xml that the screen and its helpers use. */
    class Binding(
        @JvmField val root: CoordinatorLayout,
        @JvmField val calendarAppBarLayout: CustomCollapsingCalendarAppBarLayout,
        @JvmField val taskListsRecyclerView: RecyclerView,
        @JvmField val addTaskFab: ExtendedFloatingActionButton,
    ) {
        /** The app bar as a plain view (its margins place the release-notes badge). */
        @JvmField val collapsingCalendarAppBar: View = calendarAppBarLayout

        /** The calendar's title bar, whose height offsets the badge. */
        @JvmField val calendarHeader: View = calendarAppBarLayout.findViewById(R.id.toolbar)

        /** The month title, as the tips read it: header.titleBar.title. */
        @JvmField val header = Header(TitleBar(calendarAppBarLayout.findViewById(R.id.calendarTitle)))

        class Header(val titleBar: TitleBar)
        class TitleBar(@JvmField val title: TextView)

        companion object {
            fun inflate(inflater: LayoutInflater): Binding {
                val root = inflater.inflate(R.layout.activity_main_calendar, null) as CoordinatorLayout
                // findViewById results go into non-null constructor parameters, so a missing id
                // fails here instead of later.
                return Binding(
                    root,
                    root.findViewById(R.id.calendarAppBarId),
                    root.findViewById(R.id.taskListRecycler),
                    root.findViewById(R.id.addTaskFab),
                )
            }
        }
    }

    lateinit var binding: Binding
        private set

    private val homeViewModel: HomeViewModel by viewModels()

    /**
     * markInCalendar treats LocalDate.MAX as the Someday list.
     */
    private var selectedDate: LocalDate = LocalDate.now()

    override val viewModel: LiveData<List<TaskListWithTasks>>
        get() = homeViewModel.mediator

    override val recyclerView: RecyclerView
        get() = binding.taskListsRecyclerView

    override val floatingActionButton: ExtendedFloatingActionButton
        get() = binding.addTaskFab

    override val currentDate: LocalDate?
        get() = selectedDate

    // The classic tab layout is the other main screen; onResume redirects there.
    override fun shouldSkipSetup(): Boolean = AppPreferences.useClassicTabView

    override fun setUpContentView() {
        binding = Binding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Returns null before setUpContentView has set binding, instead of throwing
     * UninitializedPropertyAccessException.
     */
    override fun getPrimaryContentView(): View? = if (::binding.isInitialized) binding.root else null

    override fun getHeaderView(): View? = if (::binding.isInitialized) binding.calendarAppBarLayout else null

    /**
     * Unlike the two getters above, this reads binding directly and throws if called before
     * setUpContentView.
     */
    override fun getToolbar(): Toolbar = binding.calendarAppBarLayout.findViewById(R.id.toolbar)

    override fun getSnackbarContainer(): ViewGroup = binding.root

    override fun setUpViews() {
        setupViews()

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // One day a page: a swipe snaps to the neighbouring day.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Reacts only once a swipe has settled, not on every scroll frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // If no page is fully visible, this gives RecyclerView.NO_POSITION, and the ?:
                // return below stops when no date is found.
                val position = (rv.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                val date = taskListsAdapter.getItemOrNull(position)?.taskList?.date ?: return
                // Only a real change of day logs and selects, so settling after a scroll to
                // selectedDate itself does nothing.
                if (date != selectedDate) {
                    Analytics.logEvent("tasklist_swipe_to_next_prev")
                    showDate(date)
                    markInCalendar(date)
                }
            }
        })
        // After each submitted list the page of the selected day is shown.
        taskListsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Structural changes re-scroll to selectedDate; content-only updates
            // (onItemRangeChanged) are not overridden and leave the page where it is.
            override fun onChanged() = scrollToDate(selectedDate)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = scrollToDate(selectedDate)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = scrollToDate(selectedDate)
        })

        // A calendar tap calls showDate but not markInCalendar, because the calendar already holds
        // the tapped selection.
        binding.calendarAppBarLayout.onDateSelectedListener = DateSelectionListener { date ->
            clearFocus()
            // Leaving the Someday list: scrolling to the tapped day brings the month title back.
            if (selectedDate == DateTitle.getMaxDate()) binding.calendarAppBarLayout.scrollToDate(date, false)
            showDate(date)
        }
        // Returning true consumes the long press.
        binding.calendarAppBarLayout.onTitleLongClickListener = {
            showDatePicker(selectedDate)
            true
        }

        // setUpObservers only shows selectedDate, which loads the first lists.
        setUpObservers()
    }

    override fun setUpObservers() {
        showDate(selectedDate)
    }

    /** Loads the lists around [date] and makes it the shown day. */
    private fun showDate(date: LocalDate) {
        // selectedDate is set before the scroll, so the scroll listener and adapter observer
        // compare against the new day.
        selectedDate = date
        homeViewModel.selectedDate = date
        homeViewModel.todayDate.value = date
        scrollToDate(date)
        invalidateOptionsMenu()
    }

    /** Selects [date] in the calendar, whose callback shows the same day again; the Someday list has no cell. */
    private fun markInCalendar(date: LocalDate) {
        val calendar = binding.calendarAppBarLayout
        if (date == LocalDate.MAX) { // the Someday list
            calendar.b.toolbarCalendarRecyclerView.clearSelection()
            calendar.setToolbarTitle(getString(R.string.someday))
        } else {
            // minDate follows the shown day on every call, and refreshAdapter then redraws the
            // cells with it.
            calendar.calendarConfig.minDate = date
            calendar.scrollToDate(date, true)
            calendar.refreshAdapter()
        }
    }

    /**
     * Does both steps a swipe does: shows the day and moves the calendar to it.
     */
    override fun goToDate(date: LocalDate) {
        showDate(date)
        markInCalendar(date)
    }

    /** The infinity symbol in the top-right opens the Someday list. */
    override fun addExtraMenuItems(menu: Menu) {
        // SHOW_AS_ACTION_ALWAYS keeps the item in the toolbar instead of the overflow menu.
        menu.add(Menu.NONE, R.id.action_someday, Menu.NONE, R.string.someday).setIcon(R.drawable.ic_someday)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_someday) return super.onOptionsItemSelected(item)
        goToDate(DateTitle.getMaxDate())
        return true
    }

    override fun onResume() {
        super.onResume()
        // The start of the week may have changed in Settings; a redirecting screen has no calendar.
        val calendar = if (::binding.isInitialized) binding.calendarAppBarLayout else return
        // Rebuilds the calendar only when the stored week start differs from its config, for
        // example after a change from Monday to Sunday.
        if (calendar.calendarConfig.firstDayOfWeek != AppPreferences.startOfWeek) calendar.setStartOfWeek(AppPreferences.startOfWeek)
    }

    /**
     * Selection mode follows the view model's loading flag, which setRefreshing writes.
     */
    override fun isSelectionModeEnabled(): Boolean = homeViewModel.isLoading

    override fun setRefreshing(refreshing: Boolean) = homeViewModel.setLoading(refreshing)
}
