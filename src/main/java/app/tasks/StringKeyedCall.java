/*
 * Function1 that keeps one SQL string; given a connection on invoke, it forwards both to
 * TaskScheduleDaoImpl.runExecuteStatement.
 */
package app.tasks;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class StringKeyedCall implements Function1 {
    public final String _sql;

    public StringKeyedCall(String _sql) {
        this._sql = _sql;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskScheduleDaoImpl.runExecuteStatement(_sql, (SQLiteConnection) _connection);
    }
}
