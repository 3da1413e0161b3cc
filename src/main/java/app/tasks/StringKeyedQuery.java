/*
 * Keeps one SQL string as a Function1; invoke casts its argument to SQLiteConnection and returns
 * what TaskScheduleDaoImpl.selectAllSchedules yields for that string.
 */
package app.tasks;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class StringKeyedQuery implements Function1 {
    public final String _sql;

    public StringKeyedQuery(String _sql) {
        this._sql = _sql;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskScheduleDaoImpl.selectAllSchedules(_sql, (SQLiteConnection) _connection);
    }
}
