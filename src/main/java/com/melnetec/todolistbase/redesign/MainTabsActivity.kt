/*
 * Shows the task lists as horizontal pages, one list a page, under a tab strip and a date text,
 * and keeps all three on one selected date. Every route that changes the date (a tab pick, a swipe
 * settling on another page, a long press on the date text, goToDate) ends in showDate. showDate
 * stores the date, hands it to HomeViewModel, relabels the bar and scrolls the pages. bindTabs
 * rebuilds the tabs from the adapter's rows on each data change, and isBindingTabs keeps that
 * rebuild from counting as a pick. setUpContentView must run before binding is read; only the
 * nullable getters check for it.
 */
package com.melnetec.todolistbase.redesign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeViewModel
import app.res3.AppPreferences
import app.tasks2.TaskListWithTasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.melnetec.todolistbase.DateTitle
import com.melnetec.todolistbase.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The classic main screen: tabs from the first shown day to the Someday list over one page a day.
 * Tapping the date in the top bar opens the date picker, long-pressing it goes back to today, and
 * swiping the list moves to the neighbouring tab.
 */
class MainTabsActivity : BaseTaskListActivity() {

    /**
     * The formatter is built once with the default locale of that moment, so weekday and month
     * names follow the device language as it stood then; the d field has no padding, giving 5
     * rather than 05.
     */
    companion object {
        /** The date shown in the top bar ("Monday, January 5"). */
        val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, MMMM d")
    }

    /** The views of activity_main_tabs.xml that the screen and its helpers use. */
    class Binding(
        @JvmField val root: CoordinatorLayout,
        @JvmField val tabsContainer: View,
        @JvmField val toolbar: Toolbar,
        @JvmField val dateText: TextView,
        @JvmField val tabLayout: TabLayout,
        @JvmField val taskListsRecyclerView: RecyclerView,
        @JvmField val addTaskFab: ExtendedFloatingActionButton,
    ) {
        companion object {
            /**
             * Inflated without a parent; setContentView attaches it later. Each findViewById
             * result goes into a non-null constructor parameter, so a missing view throws here
             * rather than at first use, and a root that is not a CoordinatorLayout fails the cast.
             */
            fun inflate(inflater: LayoutInflater): Binding {
                val root = inflater.inflate(R.layout.activity_main_tabs, null) as CoordinatorLayout
                return Binding(
                    root,
                    root.findViewById(R.id.tabsContainer),
                    root.findViewById(R.id.tabsToolbar),
                    root.findViewById(R.id.tabsDateText),
                    root.findViewById(R.id.tabStrip),
                    root.findViewById(R.id.taskListRecycler),
                    root.findViewById(R.id.addTaskFab),
                )
            }
        }
    }

    /**
     * Assigned only by setUpContentView; other classes may read it but not replace it. Reading it
     * before that throws, which is why the nullable getters test isInitialized first.
     */
    lateinit var binding: Binding
        private set

    private val homeViewModel: HomeViewModel by viewModels()

    /**
     * Starts at the current day and is changed only by showDate; the tab selection, the visible
     * page and the bar text all follow it.
     */
    private var selectedDate: LocalDate = LocalDate.now()

    // Set while the tabs are rebuilt, so the rebuild does not count as a pick.
    private var isBindingTabs = false

    override val viewModel: LiveData<List<TaskListWithTasks>>
        get() = homeViewModel.mediator

    override val recyclerView: RecyclerView
        get() = binding.taskListsRecyclerView

    override val floatingActionButton: ExtendedFloatingActionButton
        get() = binding.addTaskFab

    override val currentDate: LocalDate?
        get() = selectedDate

    /**
     * Returns null instead of throwing when asked before setUpContentView has run.
     */
    fun getTabStrip(): View? = if (::binding.isInitialized) binding.tabLayout else null

    // The calendar layout is the other main screen; onResume redirects there.
    override fun shouldSkipSetup(): Boolean = !AppPreferences.useClassicTabView

    override fun setUpContentView() {
        binding = Binding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getPrimaryContentView(): View? = if (::binding.isInitialized) binding.root else null

    override fun getHeaderView(): View? = if (::binding.isInitialized) binding.tabsContainer else null

    /**
     * Unlike the getters around it, this one reads binding directly and throws if called before
     * setUpContentView.
     */
    override fun getToolbar(): Toolbar = binding.toolbar

    override fun getSnackbarContainer(): ViewGroup = binding.root

    override fun setUpViews() {
        setupViews()

        // A horizontal LinearLayoutManager with PagerSnapHelper turns the list into a pager: a
        // fling always comes to rest with one page centred.
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Only a settled scroll picks a date, so dragging across several pages sets the
                // date once, for the page it lands on.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // Takes the page that is fully in view; when no list or no date stands behind that
                // position, nothing changes.
                val position = (rv.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                val date = taskListsAdapter.getItemOrNull(position)?.taskList?.date ?: return
                // The comparison stops the scroll that showDate itself starts from calling
                // showDate again with the same date.
                if (date != selectedDate) showDate(date)
            }
        })
        // Loads, inserts and removals rebuild the whole tab strip; item changes and moves leave
        // the tabs as they are, since those callbacks keep their empty defaults.
        taskListsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = bindTabs()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = bindTabs()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = bindTabs()
        })
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab's date lives in its tag; a tab without a LocalDate tag, or one selected
                // while bindTabs runs, does not change the date.
                if (!isBindingTabs) (tab.tag as? LocalDate)?.let { showDate(it) }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            // Clicking the selected tab clears the focus of the edited task.
            override fun onTabReselected(tab: TabLayout.Tab) = clearFocus()
        })
        binding.dateText.setOnClickListener { showDatePicker(selectedDate) }
        // Returning true consumes the long press, so the click that opens the date picker does not
        // also fire.
        binding.dateText.setOnLongClickListener {
            goToDate(LocalDate.now())
            true
        }

        // Runs after the listeners are in place, so the first showDate both labels the bar and
        // scrolls to the starting page.
        setUpObservers()
    }

    override fun setUpObservers() {
        showDate(selectedDate)
    }

    /**
     * Stores the date here and in both of the view model's date fields. Then it updates the bar
     * text, scrolls to the page and has the options menu prepared again through
     * invalidateOptionsMenu.
     */
    private fun showDate(date: LocalDate) {
        selectedDate = date
        homeViewModel.selectedDate = date
        homeViewModel.todayDate.value = date
        // LocalDate.MAX is the Someday list, so it shows the Someday string instead of a formatted
        // date.
        binding.dateText.text = if (date == LocalDate.MAX /* Someday */) getString(R.string.someday) else dateFormatter.format(date)
        scrollToDate(date)
        invalidateOptionsMenu()
    }

    /** One tab a shown list, labelled Yesterday/Today/Tomorrow/Someday or by its date. */
    private fun bindTabs() {
        // addTab with a true second argument selects that tab and fires onTabSelected; the flag
        // set here makes that listener skip, so rebuilding does not call showDate and scroll
        // again.
        isBindingTabs = true
        val tabs = binding.tabLayout
        tabs.removeAllTabs()
        val relative = DateTitle.relativeItems()
        for (position in 0 until taskListsAdapter.itemCount) {
            // Rows without a date get no tab, so tab indexes need not equal page positions; tabs
            // are matched by their date tag, never by index.
            val date = taskListsAdapter.getItemOrNull(position)?.taskList?.date ?: continue
            // A date that matches one of the relative items takes that item's title; any other
            // date falls back to DateTitle's own title for it.
            val label = relative.firstOrNull { it.date == date }?.title ?: DateTitle(date).title
            tabs.addTab(tabs.newTab().setText(label).setTag(date), date == selectedDate)
        }
        isBindingTabs = false
        // Scrolls again because the new data may have moved the selected date to another page
        // position.
        scrollToDate(selectedDate)
    }

    override fun goToDate(date: LocalDate) = showDate(date)

    /**
     * Reports selection mode as on while the view model is loading.
     */
    override fun isSelectionModeEnabled(): Boolean = homeViewModel.isLoading

    override fun setRefreshing(refreshing: Boolean) = homeViewModel.setLoading(refreshing)
}
