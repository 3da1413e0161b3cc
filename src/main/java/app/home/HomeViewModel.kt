/*
 * Keeps the home screen's window of visible dates and exposes the task lists for those dates as
 * one sorted LiveData. Setting todayDate runs loadTasksForDate, which rebuilds visibleDates and
 * asks the repository to create lists for new dates. tasksLiveData then emits the window,
 * filteredTasks maps it to repository lists, and mediator sorts what arrives. While loading is
 * true, loadedTasks queries the current window directly, and mediator clears the flag on the first
 * result. The flags persist between calls, so reloadRequested must be set before todayDate changes
 * to force a rebuild.
 */
package app.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.repository.AbstractTaskRepository
import app.tasks2.TaskList
import app.tasks2.TaskListItem
import app.tasks2.TaskListWithTasks
import app.time.LocalDatesKt
import app.dates.DateChecks
import com.melnetec.todolistbase.DateTitle
import java.time.LocalDate
import kotlinx.coroutines.launch

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: AbstractTaskRepository = AbstractTaskRepository.getInstance(application)

    val loading = MutableLiveData(false)
    /**
     * Reads true only when the value is exactly true, so a null value counts as not loading.
     */
    val isLoading get() = loading.value == true

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    /**
     * An empty placeholder entry with id 0, dated at the Someday maximum date, which
     * applyCurrentFilter appends to results.
     */
    private val filter = TaskListWithTasks(
        TaskList(
            0L, DateTitle.getMaxDate(),
            "INFINITE_LIST"
        ), emptyList<TaskListItem>()
    )

    var selectedDate: LocalDate = LocalDate.now()

    var reloadRequested = false
    private var todayLoaded = false
    private var initialSyncDone = false
    var listChanged = false

    val todayDate = MutableLiveData(LocalDate.now())
    private var visibleDates = listOf<LocalDate>()

    /**
     * Each todayDate value passes through loadTasksForDate, which updates visibleDates as a side
     * effect before the window is emitted.
     */
    val tasksLiveData = todayDate.switchMap(::loadTasksForDate)
    private val filteredTasks = tasksLiveData
        .distinctUntilChanged()
        .switchMap { dates -> repository.liveTasks(dates).map { list -> applyCurrentFilter(list) } }

    /**
     * While loading is true this queries the current visibleDates directly; once loading turns
     * false it switches back to filteredTasks.
     */
    private val loadedTasks = loading
        .distinctUntilChanged()
        .switchMap { isLoading ->
            if (isLoading) {
                repository.liveTasks(visibleDates).map { list -> applyCurrentFilter(list) }
            } else {
                filteredTasks
            }
        }

    val mediator = MediatorLiveData<List<TaskListWithTasks>>().apply {
        addSource(filteredTasks) { list -> value = list.sortedWith(TaskSortComparator()) }
        // Results from this source are used only while loading is true; setLoading(false) flips
        // loadedTasks back to filteredTasks, so the direct query result is applied once.
        addSource(loadedTasks) { list ->
            if (isLoading) {
                setLoading(false)
                value = list.sortedWith(TaskDateComparator())
            }
        }
    }

    private fun applyCurrentFilter(list: List<TaskListWithTasks>): List<TaskListWithTasks> {
        // Relies on visibleDates being non-empty, because last() throws on an empty list. For
        // example, a window of the 4th, 5th and 6th gets the placeholder appended, while a window
        // ending in Someday is returned unchanged.
        return when (visibleDates.last() == DateTitle.getMaxDate()) {
            // Until the Someday list is loaded as the last visible date, the "INFINITE_LIST" entry
            // dated Someday is appended to the results.
            false -> list + filter
            else -> list
        }
    }

    // Rebuilds the visible date window when the date is not shown yet or a reload was requested
    private fun loadTasksForDate(date: LocalDate): LiveData<List<LocalDate>> {
        // indexOf returns -1 when the date is not yet in the window.
        if (visibleDates.indexOf(date) == -1 || reloadRequested) {
            // Runs once per view model: after todayLoaded is set, later today requests skip this
            // branch.
            if (DateChecks.isToday(date) && !todayLoaded) {
                todayLoaded = true
                loadTodayIfNeeded()
                listChanged = true
                visibleDates = visibleDates + DateTitle.today()
            } else if (date == DateTitle.getMaxDate()) {
                // Someday has no neighbouring days: its list joins the window, created if missing.
                listChanged = true
                // Removing and re-adding moves Someday to the end, so [4th, Someday, 5th] becomes
                // [4th, 5th, Someday] and applyCurrentFilter sees it as last.
                visibleDates = visibleDates - date + date
                saveTasks(listOf(date))
            } else if (!DateChecks.isToday(date) || !todayLoaded) {
                // The window is centred on selectedDate, not on the date that was emitted.
                val list = buildDateWindow(selectedDate)
                listChanged = true
                visibleDates = list
                // Today is not passed to insertTasks; its list is requested through ensureTasksFor
                // in the first branch.
                val newDates = list.filter { !DateChecks.isToday(it) }
                saveTasks(newDates)
            }
        }
        // Cleared on every call, so a reload request affects only the next emission.
        reloadRequested = false
        // Each call returns a new LiveData holding the window as it is now, which switchMap then
        // emits.
        return MutableLiveData(visibleDates)
    }

    private fun saveTasks(list: List<LocalDate>) {
        viewModelScope.launch { repository.insertTasks(list) }
    }

    private fun loadTodayIfNeeded() {
        if (!initialSyncDone) {
            viewModelScope.launch {
                repository.ensureTasksFor(DateTitle.today())
                // Set only after ensureTasksFor returns.
                initialSyncDone = true
            }
        }
    }

    /**
     * Builds the previous day, the date and the next day, with today appended once it has been
     * loaded. For example, the 5th with today loaded as the 10th gives [4th, 5th, 6th, 10th].
     */
    private fun buildDateWindow(date: LocalDate): List<LocalDate> = listOf(LocalDatesKt.previousDay(date), date, LocalDatesKt.nextDay(date)) .let { dates ->
        if (todayLoaded) dates + DateTitle.today() else dates
    }

    class TaskDateComparator : Comparator<TaskListWithTasks> {
        /**
         * compareValues orders the lists by ascending taskList.date.
         */
        override fun compare(a: TaskListWithTasks, b: TaskListWithTasks) = compareValues(a.taskList.date, b.taskList.date)
    }

    class TaskSortComparator : Comparator<TaskListWithTasks> {
        override fun compare(a: TaskListWithTasks, b: TaskListWithTasks) = compareValues(a.taskList.date, b.taskList.date)
    }
}
