/*
 * Bridges RelationUtil.recursiveFetchLongSparseArray back into TaskListDaoImpl. The connection is
 * captured at construction, and each smaller map handed to invoke is cast to LongSparseArray and
 * passed to loadTaskItems, which fills that map's lists.
 */
package app.tasks;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import androidx.collection.LongSparseArray;

public final class TaskListItemsLoader implements Function1 {
    public final TaskListDaoImpl dao;
    public final SQLiteConnection conn;

    public TaskListItemsLoader(TaskListDaoImpl dao, SQLiteConnection conn) {
        this.dao = dao;
        this.conn = conn;
    }

    @Override
    public final Object invoke(Object _tmpMap) {
        return TaskListDaoImpl.loadTaskItems(dao, conn, (LongSparseArray) _tmpMap);
    }
}
