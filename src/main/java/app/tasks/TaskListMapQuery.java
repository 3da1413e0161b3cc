/*
 * Block that getByDates passes to DBUtil.performSuspending. invoke casts the connection and runs
 * queryTaskListMap, which binds the captured dates into the captured SQL and returns a map keyed
 * by date.
 */
package app.tasks;

import java.util.List;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class TaskListMapQuery implements Function1 {
    public final String sql;
    public final List dates;
    public final TaskListDaoImpl dao;

    public TaskListMapQuery(String sql, List dates, TaskListDaoImpl dao) {
        this.sql = sql;
        this.dates = dates;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskListDaoImpl.queryTaskListMap(sql, dates, dao, (SQLiteConnection) _connection);
    }
}
