/*
 * Captures a string and a list as a Function1 over SQLiteConnection; invoke forwards both with the
 * connection to a static TaskScheduleRepositoryImpl helper.
 */
package app.tasks;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class SchedulesByIdsBlock implements Function1<SQLiteConnection, Object> {
    public final String $sql;
    /**
     * Raw List, so no element type is checked here.
     */
    public final List $ids;

    public SchedulesByIdsBlock(String str, List list) {
        this.$sql = str;
        this.$ids = list;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        return TaskScheduleRepositoryImpl.getSchedulesByIds$lambda$2(this.$sql, this.$ids, connection);
    }
}
