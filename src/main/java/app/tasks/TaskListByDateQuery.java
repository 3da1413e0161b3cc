/*
 * Function1 holding an SQL string and a LocalDate; invoke casts the connection to
 * SQLiteConnection, calls TaskListItemDao.queryItemsOnDate with all three and returns the result
 * unchanged.
 */
package app.tasks;

import java.time.LocalDate;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class TaskListByDateQuery implements Function1 {
    public final String sql;
    public final LocalDate date;

    public TaskListByDateQuery(String sql, LocalDate date) {
        this.sql = sql;
        this.date = date;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskListItemDao.queryItemsOnDate(sql, date, (SQLiteConnection) _connection);
    }
}
