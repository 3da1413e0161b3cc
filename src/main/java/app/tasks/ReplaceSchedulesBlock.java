/*
 * Pairs a repository with a list of schedules until an SQLiteConnection arrives; invoke then
 * forwards all three to a static TaskScheduleRepositoryImpl helper.
 */
package app.tasks;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ReplaceSchedulesBlock implements Function1<SQLiteConnection, Object> {
    /**
     * The helper is static, so this instance is passed to it as an explicit argument.
     */
    public final TaskScheduleRepositoryImpl $tmp0;
    public final List $schedules;

    public ReplaceSchedulesBlock(TaskScheduleRepositoryImpl taskScheduleRepositoryImpl, List list) {
        this.$tmp0 = taskScheduleRepositoryImpl;
        this.$schedules = list;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        return TaskScheduleRepositoryImpl.replaceSchedules$lambda$1(this.$tmp0, this.$schedules, connection);
    }
}
