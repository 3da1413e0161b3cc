package com.melnetec.todolistbase.view.search

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingSource
import app.repository.AbstractTaskRepository
import app.schedule.BaseTaskListsActivity
import app.tasks.TaskSearchParams
import app.tasks2.TaskListItem
import app.tasks2.TaskListItemWithDate
import com.melnetec.todolistbase.MainApplication
import com.melnetec.todolistbase.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Search (menu Search of the main screens): the tasks whose description holds the typed text,
 * latest date first. Tapping one opens the main screen at that task; it finishes back here.
 */
class SearchActivity : BaseTaskListsActivity() {

    private lateinit var adapter: ArrayAdapter<TaskListItemWithDate>
    private var searchJob: Job? = null
    private val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

    override val currentDate: LocalDate? = null

    override fun shouldSkipSetup(): Boolean = false

    override fun setUpContentView() = setContentView(R.layout.activity_search)

    override fun getPrimaryContentView(): View? = findViewById(R.id.searchRoot)

    override fun getHeaderView(): View? = findViewById(R.id.searchToolbar)

    override fun getToolbar(): Toolbar = findViewById(R.id.searchToolbar)

    override fun getSnackbarContainer(): ViewGroup = findViewById(R.id.searchRoot)

    override fun setUpViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.menuSearch)
        adapter = object : ArrayAdapter<TaskListItemWithDate>(this, R.layout.two_text_item, R.id.itemTitle) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                super.getView(position, convertView, parent).apply {
                    val item = getItem(position)!!
                    findViewById<TextView>(R.id.itemTitle).text = item.task.description
                    findViewById<TextView>(R.id.itemSubtitle).text =
                        if (item.date == LocalDate.MAX /* Someday */) getString(R.string.someday) else item.date.format(dateFormatter)
                }
        }
        val results = findViewById<ListView>(R.id.searchResults)
        results.adapter = adapter
        results.setOnItemClickListener { _, _, position, _ ->
            adapter.getItem(position)?.let { jumpToSpecificTask(it.task.id, it.date) }
        }
        findViewById<EditText>(R.id.searchField).doAfterTextChanged { refreshTaskLists() }
    }

    override fun setUpCommonViews() {}

    override fun setUpObservers() {}

    override fun onResume() {
        super.onResume()
        refreshTaskLists()
    }

    /** Shows the first page of matches for the search field; an empty field shows none. */
    override fun refreshTaskLists() {
        val term = findViewById<EditText>(R.id.searchField).text.toString()
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            val result = AbstractTaskRepository.getInstance(this@SearchActivity).taskDao()
                .getPagingSource(TaskSearchParams(term, "desc", emptyList<String>()))
                .load(PagingSource.LoadParams.Refresh(null, 100, false))
            adapter.clear()
            if (term.isNotBlank()) adapter.addAll((result as? PagingSource.LoadResult.Page)?.data.orEmpty())
        }
    }

    override fun jumpToSpecificTask(taskId: Long?, date: LocalDate?, highlightTask: Boolean) {
        if (taskId != null && date != null) {
            startActivity(MainApplication.createTaskIntent(this, taskId, date, "app_search"))
        }
    }

    override fun findTaskListDate(taskListId: Long?, taskId: Long?): LocalDate? =
        (0 until adapter.count).mapNotNull { adapter.getItem(it) }.firstOrNull { it.task.id == taskId }?.date

    override fun onTaskListsChangedExternally() = refreshTaskLists()

    override fun refreshTaskListForDate(date: LocalDate?) = refreshTaskLists()

    override fun reloadTaskList(date: LocalDate) = refreshTaskLists()

    override fun reloadTaskLists(dates: List<LocalDate>) = refreshTaskLists()

    override fun refreshDate(date: LocalDate) = refreshTaskLists()

    override fun refreshTask(task: TaskListItem, date: LocalDate) = refreshTaskLists()

    override fun onTaskActionFinished() {}

    override fun scrollToDate(date: LocalDate) {}

    override fun goToDate(date: LocalDate) {}
}
