/*
 * Block that getByDatesDesc gives to DBUtil.performSuspending; invoke casts the connection and
 * returns queryTaskListsDesc's list for the captured SQL and dates.
 */
package app.tasks;

import java.util.List;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class TaskListsDescQuery implements Function1 {
    public final String sql;
    public final List dates;
    public final TaskListDaoImpl dao;

    public TaskListsDescQuery(String sql, List dates, TaskListDaoImpl dao) {
        this.sql = sql;
        this.dates = dates;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskListDaoImpl.queryTaskListsDesc(sql, dates, dao, (SQLiteConnection) _connection);
    }
}
