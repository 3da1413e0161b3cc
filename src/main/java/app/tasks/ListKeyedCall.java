/*
 * Captures a DAO and a raw List of schedules; on invoke it passes them with the connection, cast
 * to SQLiteConnection, to TaskScheduleDaoImpl.runInsertSchedules and returns its result.
 */
package app.tasks;

import java.util.List;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class ListKeyedCall implements Function1 {
    public final TaskScheduleDaoImpl dao;
    public final List schedules;

    public ListKeyedCall(TaskScheduleDaoImpl dao,
        List schedules) {
        this.dao = dao;
        this.schedules = schedules;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskScheduleDaoImpl.runInsertSchedules(dao, schedules, (SQLiteConnection) _connection);
    }
}
