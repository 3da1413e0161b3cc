/*
 * Captures a string and one LocalDate as a Function1 over SQLiteConnection; invoke hands both,
 * with the connection, to a static TaskScheduleRepositoryImpl helper and returns its result.
 */
package app.tasks;

import androidx.sqlite.SQLiteConnection;
import java.time.LocalDate;
import kotlin.jvm.functions.Function1;

public final class ScheduleByDateBlock implements Function1<SQLiteConnection, Object> {
    public final String $sql;
    /**
     * A single day, kept as given.
     */
    public final LocalDate $date;

    public ScheduleByDateBlock(String str, LocalDate localDate) {
        this.$sql = str;
        this.$date = localDate;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        return TaskScheduleRepositoryImpl.getScheduleByDate$lambda$6(this.$sql, this.$date, connection);
    }
}
