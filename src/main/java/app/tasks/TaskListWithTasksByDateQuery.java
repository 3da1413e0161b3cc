/*
 * Block built by getByDate and run by DBUtil.performSuspending. invoke passes the SQL, date and
 * DAO, with the cast connection, to findTaskListWithTasks, which yields the first matching list
 * with its items, or null.
 */
package app.tasks;

import java.time.LocalDate;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class TaskListWithTasksByDateQuery implements Function1 {
    public final String sql;
    public final LocalDate date;
    public final TaskListDaoImpl dao;

    public TaskListWithTasksByDateQuery(String sql, LocalDate date, TaskListDaoImpl dao) {
        this.sql = sql;
        this.date = date;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskListDaoImpl.findTaskListWithTasks(sql, date, dao, (SQLiteConnection) _connection);
    }
}
