/*
 * Captures an SQL string and a LocalDate; each invoke passes them, with the connection cast to
 * SQLiteConnection, to TaskListItemDao.queryIdsOnDate and returns that call's result.
 */
package app.tasks;

import java.time.LocalDate;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class TaskListItemsByDateQuery implements Function1 {
    public final String sql;
    public final LocalDate date;

    public TaskListItemsByDateQuery(String sql, LocalDate date) {
        this.sql = sql;
        this.date = date;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskListItemDao.queryIdsOnDate(sql, date, (SQLiteConnection) _connection);
    }
}
