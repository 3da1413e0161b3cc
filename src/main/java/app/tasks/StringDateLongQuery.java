package app.tasks;

import j$.time.LocalDate;

import J0.SQLiteConnection;
import M5.Function1;

/**
 * Connection callback that forwards the SQL, date and id to
 * TaskScheduleDaoImpl.selectTaskItemsAfterDate.
 */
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
