/*
 * Declares suspend reads and writes on task_list_item rows and one default method,
 * getPagingSource, that turns TaskSearchParams into SQL. The term becomes a bound LIKE pattern
 * through likePattern. The filters and the sort direction are pasted into the text, and the
 * finished SimpleSQLiteQuery goes to getPagingSourceForQuery, whose PagingSource pages items
 * together with their list's date. Rows on the list dated '+999999999-12-30' are always left out
 * of the search.
 */
package app.tasks

import androidx.paging.PagingSource
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.tasks2.TaskListItem
import app.tasks2.TaskListItemWithDate
import search.LikeEscaper
import java.time.LocalDate

/**
 * Suspending access to the task_list_item table, plus the search paging source.
 */
interface TaskOrderDao {

    suspend fun insert(item: TaskListItem): Long

    suspend fun insertAll(items: List<TaskListItem>): LongArray

    suspend fun update(item: TaskListItem)

    suspend fun updateAll(items: List<TaskListItem>): Int

    suspend fun updateAllIgnoringConflicts(items: List<TaskListItem>): Int

    suspend fun delete(item: TaskListItem)

    suspend fun deleteAll(items: List<TaskListItem>)

    suspend fun getAll(): List<TaskListItem>

    suspend fun getById(id: Long): TaskListItem?

    suspend fun getItemByDateAndSchedule(date: LocalDate, taskScheduleId: Long): TaskListItem?

    suspend fun getItemsByTaskListId(taskListId: Long): List<TaskListItem>

    suspend fun getItemsByDate(date: LocalDate): List<TaskListItem>

    suspend fun getItemIdsWithReminder(date: LocalDate): List<Long>

    /**
     * Returns Int?, so callers have to handle a null result.
     */
    suspend fun getMaxDisplayOrder(taskListId: Long): Int?

    fun getPagingSourceForQuery(query: SupportSQLiteQuery): PagingSource<Int, TaskListItemWithDate>

    /**
     * Builds a live query over items joined to their lists. The AND clauses extend the inner
     * join's ON condition, which filters rows the same way a WHERE would.
     */
    fun getPagingSource(params: TaskSearchParams): PagingSource<Int, TaskListItemWithDate> {
        // Only an exact empty string skips the text filter; a term made of spaces still adds a
        // LIKE clause.
        val wildcardSearchTerm = params.wildcardSearchTerm
        val filters = params.filters
        // The sort compares TRIM(tl.date, '+'), which is the date text with '+' removed from both
        // ends. display_order ascending then orders items within one date.
        val dateSortDirection = params.dateSortDirection
        // An empty term adds no LIKE clause and no bind argument, so the placeholder count
        // stays equal to bindArgs.size.
        val hasWildcardTerm = wildcardSearchTerm != ""
        // The Kotlin '\\' puts one backslash in the SQL, so backslash is the LIKE escape character
        // for the bound pattern. SQLite's LIKE ignores case for ASCII letters by default.
        val wildcardPart = if (hasWildcardTerm) "AND (tli.description LIKE ? ESCAPE '\\')" else ""
        // With a term, the array holds exactly one pattern, matching the single placeholder. For a
        // term without *, that pattern is the escaped term wrapped in %, so it can match anywhere
        // in the description.
        val bindArgs: Array<Any?> = if (hasWildcardTerm) arrayOf(likePattern(wildcardSearchTerm)) else arrayOf()

        // Filters are SQL fragments pasted as is, and each must be a full condition. The list
        // ["a", "b"] gives "AND a AND b".
        val extraQueryOption = if (filters.isNotEmpty()) "AND " + filters.joinToString(" AND ") else ""

        // dateSortDirection is concatenated straight into ORDER BY, so it must be a valid sort
        // keyword.
        return getPagingSourceForQuery(SimpleSQLiteQuery("\n            SELECT tli.*, tl.date\n            FROM task_list tl\n            INNER JOIN task_list_item tli ON tl.id = tli.task_list_id\n            "
                + wildcardPart + "\n            "
                + extraQueryOption + "\n            " +
                "-- exclude repeating task list because editing content tasks directly is problematic (e.g. complete, delete, reset)\n            " +
                "AND tl.date != '+999999999-12-30'" + "\n            " +
                "ORDER BY TRIM(tl.date, '+') " + dateSortDirection + ", tli.display_order asc" +
                "\n            ", bindArgs))
    }

    // Helper function to generate the LIKE pattern
    private fun likePattern(term: String): String {
        // With a * present, no % is added around the term, so the pattern must match the whole
        // description; "buy*" matches only descriptions starting with "buy". The replacement
        // runs after LikeEscaper.wildCardsInSearch, so the % it inserts does not pass through
        // that call.
        return if (term.contains("*")) {
            // Replace * with % for wildcard matching
            LikeEscaper.wildCardsInSearch(term).replace("*", "%")
        } else {
            // Otherwise match the term anywhere in the description
            "%" + LikeEscaper.wildCardsInSearch(term) + "%"
        }
    }
}
