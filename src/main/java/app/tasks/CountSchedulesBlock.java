/*
 * Carries a captured string into a Function1 over SQLiteConnection; each invoke passes it and the
 * given connection to a static TaskScheduleRepositoryImpl helper, returning that result.
 */
package app.tasks;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class CountSchedulesBlock implements Function1<SQLiteConnection, Object> {
    public final String $sql;

    public CountSchedulesBlock(String str) {
        this.$sql = str;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        return TaskScheduleRepositoryImpl.countSchedules$lambda$7(this.$sql, connection);
    }
}
