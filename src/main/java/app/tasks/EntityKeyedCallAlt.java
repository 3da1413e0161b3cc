/*
 * Function1 that defers TaskScheduleDaoImpl.runUpdateSchedule: the DAO and schedule are captured
 * up front, and invoke supplies the connection, cast from Object to SQLiteConnection, returning
 * the call's result unchanged.
 */
package app.tasks;

import app.tasks2.TaskSchedule;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class EntityKeyedCallAlt implements Function1 {
    public final TaskScheduleDaoImpl dao;
    public final TaskSchedule schedule;

    public EntityKeyedCallAlt(TaskScheduleDaoImpl dao, TaskSchedule schedule) {
        this.dao = dao;
        this.schedule = schedule;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskScheduleDaoImpl.runUpdateSchedule(dao, schedule, (SQLiteConnection) _connection);
    }
}
