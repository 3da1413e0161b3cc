/*
 * Function1 over an SQL string and a long id; invoke casts its argument to SQLiteConnection and
 * returns TaskListItemDao.queryItemsByTaskList's result.
 */
package app.tasks;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class TaskListByIdUpdate implements Function1 {
    public final String sql;
    public final long id;

    public TaskListByIdUpdate(String sql, long id) {
        this.sql = sql;
        this.id = id;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskListItemDao.queryItemsByTaskList(sql, id, (SQLiteConnection) _connection);
    }
}
