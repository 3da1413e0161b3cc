package app.tasks;

import androidx.collection.LongSparseArray;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/**
 * Adapter that binds the DAO and connection so the load can be passed as a Kotlin Function1. The
 * argument to invoke must be a LongSparseArray, or the cast throws.
 */
public final class DaoTransactionFunction implements Function1 {

    public final TaskScheduleDaoImpl2 dao;

    public final SQLiteConnection connection;

    public DaoTransactionFunction(TaskScheduleDaoImpl2 dao, SQLiteConnection connection) {
        this.dao = dao;
        this.connection = connection;
    }

    @Override
    public final Object invoke(Object o) {
        return TaskScheduleDaoImpl2.runLoadTaskListItems(dao, connection, (LongSparseArray) o);
    }
}
