/*
 * Captures a string and one LocalDate as a Function1 over SQLiteConnection; invoke hands both,
 * with the connection, to a static TaskScheduleRepositoryImpl helper and returns its result.
 */
package app.tasks;

import androidx.sqlite.SQLiteConnection;
import java.time.LocalDate;
import kotlin.jvm.functions.Function1;

public final class SchedulesByDateBlock implements Function1<SQLiteConnection, Object> {
    public final String $sql;
    /**
     * A single day, kept as given.
     */
    public final LocalDate $date;

    public SchedulesByDateBlock(String str, LocalDate localDate) {
        this.$sql = str;
        this.$date = localDate;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        return TaskScheduleRepositoryImpl.getSchedulesByDate$lambda$4(this.$sql, this.$date, connection);
    }
}
