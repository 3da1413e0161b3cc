/*
 * Holds an SQL string and a long id as a Function1; invoke casts the connection to
 * SQLiteConnection and returns the result of TaskScheduleDaoImpl.executeStatementWithLong for
 * those values.
 */
package app.tasks;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class StringLongCallAlt implements Function1 {
    public final String _sql;
    public final long id;

    public StringLongCallAlt(String _sql, long id) {
        this._sql = _sql;
        this.id = id;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskScheduleDaoImpl.executeStatementWithLong(_sql, id, (SQLiteConnection) _connection);
    }
}
