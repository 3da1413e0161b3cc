/*
 * Builds a paged task list from a debounced search text, a sort order kept in app preferences and
 * eight fixed filters whose selection is kept in the SavedStateHandle. Each input change, or a
 * manual refresh, yields new TaskSearchParams, and transformLatest swaps in a Pager built for
 * them. Collectors started in init write the selection and sort order back.
 */
package app.taskfilter

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.filters.TaskFilter
import app.repository.AbstractTaskRepository
import app.res3.AppPreferences
import com.melnetec.todolistbase.R
import app.tasks.TaskSearchParams
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class TaskFilterViewModel(
  application: Application,
  private val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {
  private val resources: Resources = application.resources
  private val database: AbstractTaskRepository = AbstractTaskRepository.getInstance(application)

  val searchQuery = DebouncedStateHolder<String>(viewModelScope, "")

  val queryState = MutableStateFlow(
    AppPreferences.searchSortOrder
  )
  /**
   * Starts from the ids saved in the handle, so a recreated view model restores the previous
   * selection.
   */
  val filtersState = MutableStateFlow(loadSelectedFilters())
  val activeFilters = filtersState.mapLatest { filters ->
    filters.filter { it.isSelected }
  }
  val query inline get() = queryState.value
  private val queryFlow = queryState.asStateFlow()
  /**
   * Emits true exactly when the task list is dropping a selected filter, that is when the text is
   * non-empty and filter 4 or 5 is selected. For example, "milk" with filters 1 and 4 gives true,
   * and clearing the text gives false; distinctUntilChanged passes on only changes.
   */
  val matchedTasks = combine(
    searchQuery.flow,
    activeFilters
  ) { queryText, filters ->
    queryText.isNotEmpty() && filters.any { isExcludedFilter(it) }
  }.distinctUntilChanged()

  private var pagingConfig = PagingConfig(
    pageSize = 22,
    enablePlaceholders = true
  )
  /**
   * Clears every selection; the init collector then saves an empty id list, which
   * loadSelectedFilters treats the same as nothing saved.
   */
  fun refreshFilters() {
    filtersState.value = buildDefaultFilters()
  }

  /**
   * Each emission only makes combine run again. The onStart emission below gives combine a first
   * value, since combine waits until every source has emitted once.
   */
  private val refreshSignal = MutableSharedFlow<Unit>(
    replay = 1
  )

  /**
   * Any emission, even of an equal value, rebuilds the params; transformLatest cancels collection
   * of the previous Pager, and cachedIn keeps loaded pages in viewModelScope.
   */
  val tasks = combine(
    searchQuery.flow,
    queryState,
    activeFilters,
    refreshSignal.onStart { emit(Unit) }
  ) { queryText, sort, filters, _ ->
    TaskSearchParams(
      queryText,
      sort,
      // with a search text the description filters are left out
      (if (queryText.isNotEmpty()) {
        // For example, text "milk" with filters 1 and 4 selected passes on only filter 1's value.
        filters.filter { !isExcludedFilter(it) }
      } else {
        filters
      }).map { it.value.toString() }

    )
  }.transformLatest { params ->
    emitAll(
      Pager(
        config = pagingConfig,
        pagingSourceFactory = {
          database.taskDao().getPagingSource(params)
        }
      ).flow
    )
  }.cachedIn(viewModelScope)

  // the two description filters (ids 4 and 5)
  private fun isExcludedFilter(filter: TaskFilter): Boolean {
    return filter.id == 4L || filter.id == 5L
  }


  companion object {

  }

  private fun buildDefaultFilters(): List<TaskFilter> {
    val completedTitle = resources.getString(
      R.string.filter_completed
    )

    val incompleteTitle = resources.getString(
      R.string.filter_incomplete
    )

    val highPriorityTitle= resources.getString(
      R.string.filter_high_priority
    )

    val noDescriptionTitle =  resources.getString(
      R.string.filter_no_description
    )

    val hasDescriptionTitle =  resources.getString(
      R.string.filter_has_description
    )

    val hasReminderTitle =  resources.getString(
      R.string.filter_has_reminder
    )

    val hasScheduleTitle =  resources.getString(
      R.string.filter_has_schedule
    )

    val noScheduleTitle =  resources.getString(
      R.string.filter_no_schedule
    )

    return listOf(
      TaskFilter(
        1L,
        completedTitle,
        "is_complete = 1",
        type = 3,
        isSelected = false
      ),
      TaskFilter(
        2L,
        incompleteTitle,
        "is_complete = 0",
        type = 3,
        isSelected = false
      ),
      TaskFilter(
        3L,
        highPriorityTitle,
        "priority = 1",
        type = 3,
        isSelected = false
      ),
      TaskFilter(
        4L,
        noDescriptionTitle,
        "(description IS NULL OR description = '')",
        type = 3,
        isSelected = false
      ),
      TaskFilter(
        5L,
        hasDescriptionTitle,
        "description IS NOT NULL AND description != ''",
        type = 3,
        isSelected = false
      ),
      TaskFilter(
        6L,
        hasReminderTitle,
        "reminder_time IS NOT NULL",
        type = 3,
        isSelected = false
      ),
      TaskFilter(
        7L,
        hasScheduleTitle,
        "task_schedule_id IS NOT NULL",
        type = 3,
        isSelected = false
      ),
      TaskFilter(
        8L,
        noScheduleTitle,
        "task_schedule_id IS NULL",
        type = 3,
        isSelected = false
      ),
    )
  }

  /**
   * Saved ids matching none of ids 1 to 8 are ignored; a null or empty list leaves every filter
   * unselected.
   */
  private fun loadSelectedFilters(): List<TaskFilter> {
    val selectedIds: List<Long>? =
      savedStateHandle["selected_task_filter_ids"]

    if (selectedIds.isNullOrEmpty()) {
      return buildDefaultFilters()
    } else {
      return buildDefaultFilters().map { filter ->
        filter.copy(
          isSelected = filter.id in selectedIds
        )
      }

    }
  }
  /**
   * Makes the tasks combine run again, so a new Pager queries the database with unchanged params.
   */
  fun refreshTasks() {
    refreshSignal.tryEmit(Unit)
  }
  init {
    // A StateFlow hands its current value to a new collector, so the preference is also written
    // once at start with the value it was read from.
    queryFlow.onEach { sortOrder: String ->
      AppPreferences.searchSortOrder = sortOrder
    }.launchIn(viewModelScope)

    activeFilters.onEach { filters ->
      savedStateHandle["selected_task_filter_ids"] = filters.map { it.id }
    }.launchIn(viewModelScope)
  }
}
