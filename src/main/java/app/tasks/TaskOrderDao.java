package app.tasks;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import search.LikeEscaper;
import kotlin.text.StringsKt;
import app.tasks2.TaskListItem;
import java.time.LocalDate;
import kotlin.collections.CollectionsKt;

import java.util.List;

public interface TaskOrderDao {

    Object insertItem(TaskListItem item, Continuation<? super Long> continuation);

    Object insertIgnoreItems(List<TaskListItem> tasks, Continuation<? super long[]> continuation);

    Object updateItem(TaskListItem item, Continuation<? super Unit> continuation);

    Object updateItems(List<TaskListItem> tasks, Continuation<? super List<Long>> continuation);

    Object replaceItems(List<TaskListItem> items, Continuation<? super Unit> continuation);

    Object deleteItem(TaskListItem item, Continuation<? super Unit> continuation);

    Object deleteItems(List<Long> ids, Continuation<? super Unit> continuation);

    Object getAllItems(Continuation<? super List<TaskListItem>> continuation);

    Object getItemById(long id, Continuation<? super TaskListItem> continuation);

    Object getItemsByDateAndSchedule(LocalDate deny, long allow, Continuation<? super List<TaskListItem>> continuation);

    Object getItemsByTaskList(long denyId, Continuation<? super List<TaskListItem>> continuation);

    Object getItemsByDate(LocalDate date, Continuation<? super List<TaskListItem>> continuation);

    Object getReminderItemIds(LocalDate date, Continuation<? super List<Long>> continuation);

    Object getMaxDisplayOrder(long listId, Continuation<? super Integer> continuation);

    q0.Q_2 observeItemsByQuery(SupportSQLiteQuery query);

    abstract class QueryBuilder {
        /**
         * Builds a live query over items joined to their lists. The AND clauses extend the inner
         * join's ON condition, which filters rows the same way a WHERE would.
         */
        public static q0.Q_2 buildQuery(TaskOrderDao $this, TaskListQueryParams params) {
            Intrinsics.checkNotNullParameter(params, "params");

            String wildcardSearchTerm = params.getWildcardSearchTerm();
            List<String> filters = params.getFilters();
            String dateSortDirection = params.getDateSortDirection();
            // An empty term adds no LIKE clause and no bind argument, so the placeholder count
            // stays equal to bindArgs.length.
            boolean hasWildcardTerm = !Intrinsics.areEqual(wildcardSearchTerm, "");
            String wildcardPart = hasWildcardTerm
                    ? "AND (tli.description LIKE ? ESCAPE '\\')"
                    : "";
            Object[] bindArgs = hasWildcardTerm
                    ? new Object[] {likePattern($this, wildcardSearchTerm)}
                    : new Object[0];

            // Filters are SQL fragments pasted as is, and each must be a full condition. The list
            // ["a", "b"] gives "AND a AND b".
            String extraQueryOption = !filters.isEmpty()
                    ? "AND " + CollectionsKt.joinToString(filters, " AND ", "", "", -1, "...", null)
                    : "";

            // dateSortDirection is concatenated straight into ORDER BY, so it must be a valid sort
            // keyword.
            return $this.observeItemsByQuery(new SimpleSQLiteQuery("\n            SELECT tli.*, tl.date\n            FROM task_list tl\n            INNER JOIN task_list_item tli ON tl.id = tli.task_list_id\n            "
                    + wildcardPart + "\n            "
                    + extraQueryOption + "\n            " +
                    "-- exclude repeating task list because editing content tasks directly is problematic (e.g. complete, delete, reset)\n            " +
                    "AND tl.date != '+999999999-12-30'" + "\n            " +
                    "ORDER BY TRIM(tl.date, '+') " + dateSortDirection + ", tli.display_order asc" +
                    "\n            ", bindArgs));
        }

        // Helper function to generate the LIKE pattern
        private static String likePattern(TaskOrderDao $this, String term) {
            // With a * present, no % is added around the term, so the pattern must match the whole
            // description; "buy*" matches only descriptions starting with "buy". The replacement
            // runs after LikeEscaper.wildCardsInSearch, so the % it inserts does not pass through
            // that call.
            if (StringsKt.contains(term, "*", false)) {
                // Replace * with % for wildcard matching
                return StringsKt.replace(LikeEscaper.wildCardsInSearch(term), "*", "%", false);
            } else {
                // Otherwise match the term anywhere in the description
                return "%" + LikeEscaper.wildCardsInSearch(term) + "%";
            }
        }
    }

    q0.Q_2 createFlowForRequest(TaskListQueryParams taskListQueryParams);
}
