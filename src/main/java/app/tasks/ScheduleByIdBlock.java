/*
 * Captures a string and a numeric id as a Function1 over SQLiteConnection; invoke forwards both
 * and the connection to a static TaskScheduleRepositoryImpl helper.
 */
package app.tasks;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class ScheduleByIdBlock implements Function1<SQLiteConnection, Object> {
    public final String $sql;
    /**
     * A primitive long, so a null id can never reach the helper.
     */
    public final long $scheduleId;

    public ScheduleByIdBlock(String str, long scheduleId) {
        this.$sql = str;
        this.$scheduleId = scheduleId;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        return TaskScheduleRepositoryImpl.getScheduleById$lambda$5(this.$sql, this.$scheduleId, connection);
    }
}
