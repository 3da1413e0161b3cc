/*
 * Holds a TaskScheduleDaoImpl and one TaskSchedule as a Function1; each invoke casts its argument
 * to SQLiteConnection, passes all three to TaskScheduleDaoImpl.runInsertSchedule and returns that
 * call's result.
 */
package app.tasks;

import app.tasks2.TaskSchedule;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class EntityKeyedCall implements Function1 {
    public final TaskScheduleDaoImpl dao;
    public final TaskSchedule schedule;

    public EntityKeyedCall(TaskScheduleDaoImpl dao, TaskSchedule schedule) {
        this.dao = dao;
        this.schedule = schedule;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskScheduleDaoImpl.runInsertSchedule(dao, schedule, (SQLiteConnection) _connection);
    }
}
