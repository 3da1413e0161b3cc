/*
 * Function1 over a TaskListItemDao and a raw List; invoke casts the connection to SQLiteConnection
 * and returns the result of TaskListItemDao.runInsertItemsIgnore for them.
 */
package app.tasks;

import java.util.List;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class TaskListItemsByIdsQuery implements Function1 {
    public final TaskListItemDao dao;
    public final List ids;

    public TaskListItemsByIdsQuery(TaskListItemDao dao, List ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskListItemDao.runInsertItemsIgnore(dao, ids, (SQLiteConnection) _connection);
    }
}
