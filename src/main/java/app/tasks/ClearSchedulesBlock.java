/*
 * Binds a captured string to a Function1 over SQLiteConnection; invoke forwards both to a static
 * TaskScheduleRepositoryImpl helper and returns its result unchanged.
 */
package app.tasks;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class ClearSchedulesBlock implements Function1<SQLiteConnection, Object> {
    public final String $sql;

    public ClearSchedulesBlock(String str) {
        this.$sql = str;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        return TaskScheduleRepositoryImpl.clearSchedules$lambda$10(this.$sql, connection);
    }
}
