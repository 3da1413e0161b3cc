/*
 * Lists paged search results from TaskFilterViewModel and lets the user change the query, sort
 * order and filters. Each edit of the text field goes to searchQuery.setValueDelayed with 300 ms.
 * The sort button flips queryState between ASC and DESC, and the filter dialog rewrites
 * filtersState. The view model's tasks flow is submitted to a PagingDataAdapter, and tapping a
 * result starts the main screen with a task intent. The base class's task-list hooks either reload
 * all matches or do nothing, since this screen has no day pages.
 */
package com.melnetec.todolistbase.view.search

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.res3.AppPreferences
import app.res3.AttrIds
import app.schedule.BaseTaskListsActivity
import app.taskfilter.TaskFilterViewModel
import app.tasks2.TaskListItem
import app.tasks2.TaskListItemWithDate
import app.ui.binding.TwoTextItemBinding
import app.ui.util.ContextExtensionsKt.getThemeColor
import com.melnetec.todolistbase.MainApplication
import com.melnetec.todolistbase.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Search (menu Search of the main screens), run by [TaskFilterViewModel]: the tasks whose
 * description holds the typed text, in the kept date order, narrowed by the picked filters, every
 * page of them. Tapping one opens the main screen at that task; it finishes back here.
 */
class SearchActivity : BaseTaskListsActivity() {

    /**
     * Wraps the two-line row binding; its itemLayout is the view that is recycled and takes the
     * click.
     */
    private class ResultHolder(val binding: TwoTextItemBinding) : RecyclerView.ViewHolder(binding.itemLayout)

    private val viewModel: TaskFilterViewModel by viewModels()
    private val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

    /**
     * Rows count as the same when their task ids match, so an edited task keeps its row; equality
     * of the whole item decides whether that row is bound again.
     */
    private val adapter = object : PagingDataAdapter<TaskListItemWithDate, ResultHolder>(object : DiffUtil.ItemCallback<TaskListItemWithDate>() {
        override fun areItemsTheSame(old: TaskListItemWithDate, new: TaskListItemWithDate) = old.task.id == new.task.id
        override fun areContentsTheSame(old: TaskListItemWithDate, new: TaskListItemWithDate) = old == new
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ResultHolder(TwoTextItemBinding.inflate(layoutInflater, parent, false))

        /** A row not loaded yet stays blank until its page arrives. */
        override fun onBindViewHolder(holder: ResultHolder, position: Int) = with(holder.binding) {
            val item = getItem(position)
            // A row whose page is not loaded has a null item, so done is false and both texts are
            // null.
            val done = item?.task?.isComplete == true
            primaryText.text = item?.task?.description
            // Struck through in the completed colour when done, as the task's row shows it.
            primaryText.paintFlags = if (done) primaryText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                else primaryText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            // Both branches set the flag and the colour, because a recycled row may still carry
            // the strike and colour of a done task; 0 is the fallback colour.
            primaryText.setTextColor(getThemeColor(this@SearchActivity, if (done) AttrIds.completedTextColor else android.R.attr.textColorPrimary, 0))
            // LocalDate.MAX is the Someday list and shows that word; other dates use the locale's
            // MEDIUM date style.
            secondaryText.text = item?.date?.let { if (it == LocalDate.MAX /* Someday */) getString(R.string.someday) else it.format(dateFormatter) }
            // The listener captures this bind's item; on a placeholder row it is null and the tap
            // does nothing.
            itemLayout.setOnClickListener { item?.let { jumpToSpecificTask(it.task.id, it.date) } }
        }
    }

    /**
     * Not tied to any day, so the base class gets no current date.
     */
    override val currentDate: LocalDate? = null

    /**
     * Setup always runs here, unlike the classic main screen, which skips it by preference.
     */
    override fun shouldSkipSetup(): Boolean = false

    override fun setUpContentView() = setContentView(R.layout.activity_search)

    override fun getPrimaryContentView(): View? = findViewById(R.id.searchRoot)

    override fun getHeaderView(): View? = findViewById(R.id.searchToolbar)

    override fun getToolbar(): Toolbar = findViewById(R.id.searchToolbar)

    override fun getSnackbarContainer(): ViewGroup = findViewById(R.id.searchRoot)

    override fun setUpViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.menuSearch)
        // The main screens' Search item skips the interstitial until this version's search was shown.
        AppPreferences.hasSeenSearchInfoForCurrentVersion = true
        findViewById<RecyclerView>(R.id.searchResults).adapter = adapter
        // Each edit passes the whole field text and 300 ms to setValueDelayed; typed text reaches
        // the view model no other way.
        findViewById<EditText>(R.id.searchField).doAfterTextChanged { viewModel.searchQuery.setValueDelayed(it.toString(), 300L) }
        findViewById<View>(R.id.searchSort).setOnClickListener {
            // Anything other than ASC counts as DESC, so the toggle goes from ASC to DESC and
            // back, and an unset value becomes ASC.
            viewModel.queryState.value = if (viewModel.query == "ASC") "DESC" else "ASC"
        }
        findViewById<View>(R.id.searchFilter).setOnClickListener { showFilters() }
        setUpObservers()
    }

    /** Ticks the filters in use; Clear drops them all. */
    private fun showFilters() {
        // The dialog shows a snapshot taken here; each tick rewrites only the tapped index in the
        // current state, so other filters keep their values even if the state changed meanwhile.
        val filters = viewModel.filtersState.value
        AlertDialog.Builder(this)
            .setMultiChoiceItems(filters.map { it.title }.toTypedArray(), filters.map { it.isSelected }.toBooleanArray()) { _, which, checked ->
                viewModel.filtersState.value = viewModel.filtersState.value.mapIndexed { i, it -> if (i == which) it.copy(isSelected = checked) else it }
            }
            .setPositiveButton(R.string.ok, null)
            .setNeutralButton(R.string.searchClearFilters) { _, _ -> viewModel.refreshFilters() }
            .show()
    }

    override fun setUpCommonViews() {}

    override fun setUpObservers() {
        // collectLatest cancels a pending submitData when the flow emits new PagingData, so the
        // adapter always pages the latest search.
        lifecycleScope.launch { viewModel.tasks.collectLatest(adapter::submitData) }
        lifecycleScope.launch {
            viewModel.queryState.collect {
                // ASC is labelled oldest first; any other value newest first.
                findViewById<Button>(R.id.searchSort).setText(if (it == "ASC") R.string.searchOldestFirst else R.string.searchNewestFirst)
            }
        }
        // The Empty and Written filters are left out while text is searched for.
        lifecycleScope.launch { viewModel.matchedTasks.collect { findViewById<View>(R.id.searchNotice).isVisible = it } }
    }

    /** Loads the matches anew (task lists changed elsewhere). */
    override fun refreshTaskLists() = viewModel.refreshTasks()

    /**
     * Starts the main screen only when both id and date are known, marking the intent as coming
     * from app_search; otherwise the tap is ignored.
     */
    override fun jumpToSpecificTask(taskId: Long?, date: LocalDate?, highlightTask: Boolean) {
        if (taskId != null && date != null) {
            startActivity(MainApplication.createTaskIntent(this, taskId, date, "app_search"))
        }
    }

    /**
     * Searches only the pages loaded so far, so a task not yet paged in gives null; taskListId
     * plays no part.
     */
    override fun findTaskListDate(taskListId: Long?, taskId: Long?): LocalDate? =
        adapter.snapshot().items.firstOrNull { it.task.id == taskId }?.date

    /**
     * This and the hooks below all reload every match, whatever date or task they name, because
     * one result list spans many days.
     */
    override fun onTaskListsChangedExternally() = refreshTaskLists()

    override fun refreshTaskListForDate(date: LocalDate?) = refreshTaskLists()

    override fun reloadTaskList(date: LocalDate) = refreshTaskLists()

    override fun reloadTaskLists(dates: List<LocalDate>) = refreshTaskLists()

    override fun refreshDate(date: LocalDate) = refreshTaskLists()

    override fun refreshTask(task: TaskListItem, date: LocalDate) = refreshTaskLists()

    override fun onTaskActionFinished() {}

    /**
     * There are no day pages here, so scrolling to or going to a date does nothing.
     */
    override fun scrollToDate(date: LocalDate) {}

    override fun goToDate(date: LocalDate) {}
}
