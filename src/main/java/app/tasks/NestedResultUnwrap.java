/*
 * Function1 that holds a prepared RoomRawQuery; when invoked with a connection it hands both to
 * TaskListItemDao.TaskListItemsWithDateQuery.queryItemsWithDate and returns that result as is.
 */
package app.tasks;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class NestedResultUnwrap implements Function1 {
    public final androidx.room.RoomRawQuery _statement;

    public NestedResultUnwrap(androidx.room.RoomRawQuery statement) {
        _statement = statement;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskListItemDao.TaskListItemsWithDateQuery.queryItemsWithDate(_statement, (SQLiteConnection) _connection);
    }
}
