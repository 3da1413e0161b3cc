/*
 * Binds an SQL string, a LocalDate and a long id into a Function1; invoke adds the connection,
 * cast to SQLiteConnection, calls TaskScheduleDaoImpl.selectTaskItemsAfterDate with all four and
 * returns its result.
 */
package app.tasks;

import java.time.LocalDate;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class StringDateLongQuery implements Function1 {
    public final String _sql;
    public final LocalDate date;
    public final long id;

    public StringDateLongQuery(String _sql, LocalDate date, long id) {
        this._sql = _sql;
        this.date = date;
        this.id = id;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskScheduleDaoImpl.selectTaskItemsAfterDate(_sql, date, id, (SQLiteConnection) _connection);
    }
}
