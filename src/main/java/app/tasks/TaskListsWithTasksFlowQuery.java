/*
 * Block that observeByDates gives to the invalidation tracker's LiveData. Each time it is invoked,
 * queryTaskLists re-reads the lists and their items, reusing the same captured SQL and dates on
 * every refresh.
 */
package app.tasks;

import java.util.List;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class TaskListsWithTasksFlowQuery implements Function1 {
    public final String sql;
    public final List dates;
    public final TaskListDaoImpl dao;

    public TaskListsWithTasksFlowQuery(String sql, List dates, TaskListDaoImpl dao) {
        this.sql = sql;
        this.dates = dates;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskListDaoImpl.queryTaskLists(sql, dates, dao, (SQLiteConnection) _connection);
    }
}
