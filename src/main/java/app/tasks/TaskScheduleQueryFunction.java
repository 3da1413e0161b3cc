/*
 * Packs a SQL string, a schedule id and a DAO into a Kotlin Function1 so that a block taking a
 * connection can be passed on. invoke casts its argument to SQLiteConnection and forwards all four
 * values to TaskScheduleDaoImpl2.runGetAllById.
 */
package app.tasks;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class TaskScheduleQueryFunction implements Function1 {

    public final String sql;

    public final long taskScheduleId;

    public final TaskScheduleDaoImpl2 dao;

    public TaskScheduleQueryFunction(String sql, long taskScheduleId, TaskScheduleDaoImpl2 dao) {
        this.sql = sql;
        this.taskScheduleId = taskScheduleId;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object connection) {
        return TaskScheduleDaoImpl2.runGetAllById(
                sql,
                taskScheduleId,
                dao, (SQLiteConnection) connection);
    }
}
