/*
 * Turns a chosen current date into a sliding window of dates and exposes the tasks for those dates
 * as LiveData. Setting currentDate runs datesListFromDateLive, which rewrites the private
 * loadedDates window, and dateTasks then queries the repository for that window and feeds the
 * tasks mediator. setLoading(true) makes tasksSource query loadedDates again, and the first list
 * from that query is forwarded and clears the flag. A separate chain maps selectedDate ranges to
 * dates.
 */
package app.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import app.log.AppLog as Logger
import app.repository.AbstractTaskRepository
import app.time.LocalDatesKt
import com.melnetec.todolistbase.DateTitle
import java.time.LocalDate
import kotlinx.coroutines.launch

class CalendarTaskListsViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val repository = AbstractTaskRepository.getInstance(application)

    val selectedDate = MutableLiveData<Pair<LocalDate, LocalDate>>()
    val dates : LiveData<List<Any>>

    val loading = MutableLiveData(false)

    /**
     * Sizes are counted in days: a fresh window holds 14 dates, a page adds 14, a page is added
     * when the date is within 3 of an end, and the window is then cut to 20.
     */
    private val pagingConfig = PagingConfig(
        pageSize = 14,
        prefetchDistance = 3,
        initialLoadSize = 14,
        maxSize = 20
    )

    val currentDate = MutableLiveData(LocalDate.now())

    /**
     * Written only by datesListFromDateLive and read by tasksSource while loading; each branch
     * keeps it in ascending date order.
     */
    private var loadedDates: List<LocalDate> = emptyList()


    private val visibleDates: LiveData<List<LocalDate>> =
        currentDate.switchMap { date ->
            datesListFromDateLive(date)
        }

    /**
     * Lists are compared by content, so a date change that leaves the window as it was does not
     * query the repository again.
     */
    private val dateTasks: LiveData<List<Any>> =
        visibleDates
            .distinctUntilChanged()
            .switchMap { dateList ->
                tasksByDatesLive(dateList)
            }

    /**
     * Clearing the loading flag switches this source back to dateTasks, whose lists the mediator
     * then ignores here.
     */
    private val tasksSource: LiveData<List<Any>> =
        loading
            .distinctUntilChanged()
            .switchMap { load ->
                if (load) {
                    tasksRangeLive(loadedDates)
                } else {
                    dateTasks
                }
            }

    val isLoading : Boolean get() = loading.value == true

    val tasks = MediatorLiveData<List<Any>>()
    var datesLoaded = false

    init {
        dates = selectedDate
            .switchMap { range -> repository.getTasksBetween(range.first, range.second) }
            .distinctUntilChanged()

        // dateTasks lists always reach tasks, while tasksSource lists pass only during a pending
        // reload, so the same list is not posted twice.
        tasks.addSource(dateTasks) { list -> postDates(tasks, list) }
        tasks.addSource(tasksSource) { list -> postDatesIfSelected(this, tasks, list)  }
    }

    private fun tasksByDatesLive(list: List<LocalDate>) : LiveData<List<Any>> =
        repository.getTasksForDates(list)

    private fun tasksRangeLive(list: List<LocalDate>) : LiveData<List<Any>> =
        repository.getTasksForDates(list)

    private fun postDates(tasksLive : MediatorLiveData<List<Any>>, list: List<Any>) {
        tasksLive.value = list
    }

    // Only forwards the list while a reload is pending, then clears the loading flag
    private fun postDatesIfSelected(tasksViewModel: CalendarTaskListsViewModel, tasksLive : MediatorLiveData<List<Any>>, list: List<Any>) {
        if (tasksViewModel.isLoading) {
            tasksViewModel.setLoading(false)
            tasksLive.value = list
        }
    }

    // Keeps a window of loaded dates around the given date, adding a page when it nears either end
    private fun datesListFromDateLive(selectedDate: LocalDate) : MutableLiveData<List<LocalDate>> {
        // Today resets the window to one date, so any other date picked next is not found and gets
        // a full new window.
        if (LocalDatesKt.isToday(selectedDate)) {
            loadedDates = listOf(selectedDate)
            loadToday()
            datesLoaded = true
            return MutableLiveData(loadedDates)
        }

        val selectedIndex = loadedDates.indexOf(selectedDate)

        if (selectedIndex == -1 || loadedDates.isEmpty()) {
            Logger.toast("CalendarTaskListsViewModel > datesToLoadLive > initial dates")
            loadedDates = createDateRange(selectedDate, pagingConfig.initialLoadSize)
            saveDates(loadedDates)
            datesLoaded = true
            return MutableLiveData(loadedDates)
        }

        // With 14 dates, index 2 or lower loads a previous page; index 12 gives 14 - 12 = 2, below
        // 3, and loads a next page.
        val shouldLoadPreviousPage = selectedIndex < pagingConfig.prefetchDistance
        val shouldLoadNextPage =
            (loadedDates.size - selectedIndex) < pagingConfig.prefetchDistance

        if (shouldLoadPreviousPage) {
            Logger.toast("CalendarTaskListsViewModel > datesToLoadLive > shouldLoadPreviousPage")
            val previousDates = previousDates(
                fromDate = loadedDates.first(),
                size = pagingConfig.pageSize
            )
            // take keeps the 20 earliest dates, dropping the far end; only the new page is saved.
            loadedDates = (previousDates + loadedDates).take(pagingConfig.maxSize)
            saveDates(previousDates)
            datesLoaded = true
            return MutableLiveData(loadedDates)
        }

        if (shouldLoadNextPage) {
            Logger.toast("CalendarTaskListsViewModel > datesToLoadLive > shouldLoadNextPage")
            val nextDates = nextDates(
                fromDate = loadedDates.last(),
                size = pagingConfig.pageSize
            )
            // takeLast keeps the 20 latest dates, dropping the earliest ones.
            loadedDates = (loadedDates + nextDates).takeLast(pagingConfig.maxSize)
            saveDates(nextDates)
            datesLoaded = true
            return MutableLiveData(loadedDates)
        }

        return MutableLiveData(loadedDates)
    }

    private fun saveDates(dates: List<LocalDate>) {
        viewModelScope.launch {
            repository.saveDates(dates)
        }
    }

    private fun loadToday() {
        viewModelScope.launch {
            repository.loadTasksForDate(DateTitle.today())
        }
    }

    private fun createDateRange(
        currentDate: LocalDate,
        size: Int
    ): List<LocalDate> {
        // For size 14, sideSize is 7, the range -7..7 has 15 offsets and takeLast(14) keeps -6..7,
        // so the window runs from six days before to seven after.
        val sideSize = size / 2

        return (-sideSize..sideSize)
            .toList()
            .takeLast(size)
            .map { offset -> currentDate.plusDays(offset.toLong()) }
    }

    private fun nextDates(
        fromDate: LocalDate,
        size: Int
    ): List<LocalDate> {
        return (1..size).map { offset ->
            fromDate.plusDays(offset.toLong())
        }
    }

    private fun previousDates(
        fromDate: LocalDate,
        size: Int
    ): List<LocalDate> {
        // Offsets run from size down to 1, so the result is ascending and ends the day before
        // fromDate, ready to go in front of the window.
        return (1..size).reversed().map { offset ->
            fromDate.minusDays(offset.toLong())
        }
    }

    fun setLoading(isLoading : Boolean) {
        loading.value = isLoading
    }



}
