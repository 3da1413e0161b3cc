/*
 * Packages a date-range lookup as a Kotlin Function1, so the work can be handed off now and run
 * once a connection exists. The captured values are fixed at construction and reused on every
 * invoke.
 */
package app.tasks;

import java.time.LocalDate;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/**
 * Connection callback that forwards the SQL, both range ends and the DAO to
 * TaskScheduleDaoImpl2.runGetByDateRange.
 */
public final class DateRangeWithHelperQuery implements Function1 {
    public final String sql;
    public final LocalDate startDate;
    public final LocalDate endDate;
    public final TaskScheduleDaoImpl2 dao;

    public DateRangeWithHelperQuery(String sql, LocalDate startDate, LocalDate endDate, TaskScheduleDaoImpl2 dao) {
        this.sql = sql;
        this.startDate = startDate;
        this.endDate = endDate;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object _connection) {
        // An argument that is not an SQLiteConnection fails the cast with ClassCastException
        // before TaskScheduleDaoImpl2 is reached.
        return TaskScheduleDaoImpl2.runGetByDateRange(sql, startDate, endDate, dao, (SQLiteConnection) _connection);
    }
}
