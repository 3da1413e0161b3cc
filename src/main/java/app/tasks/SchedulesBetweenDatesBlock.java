/*
 * Captures a string and two LocalDate bounds as a Function1 over SQLiteConnection; invoke forwards
 * them with the connection to a static TaskScheduleRepositoryImpl helper.
 */
package app.tasks;

import androidx.sqlite.SQLiteConnection;
import java.time.LocalDate;
import kotlin.jvm.functions.Function1;

public final class SchedulesBetweenDatesBlock implements Function1<SQLiteConnection, Object> {
    public final String $sql;
    public final LocalDate $startDate;
    public final LocalDate $endDate;

    public SchedulesBetweenDatesBlock(String str, LocalDate localDate, LocalDate localDate2) {
        this.$sql = str;
        this.$startDate = localDate;
        this.$endDate = localDate2;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // The bounds keep the order the constructor received, so swapped constructor arguments
        // arrive swapped at the helper too.
        return TaskScheduleRepositoryImpl.getSchedulesBetweenDates$lambda$3(this.$sql, this.$startDate, this.$endDate, connection);
    }
}
