/*
 * Holds a repository and one TaskList until an SQLiteConnection arrives; invoke forwards all three
 * to a static TaskScheduleRepositoryImpl helper.
 */
package app.tasks;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import app.tasks2.TaskList;

public final class InsertScheduleBlock implements Function1<SQLiteConnection, Object> {
    /**
     * The target method is static, so the repository instance must travel as an explicit argument
     * rather than as a receiver.
     */
    public final TaskScheduleRepositoryImpl $tmp0;
    public final TaskList $schedule;

    public InsertScheduleBlock(TaskScheduleRepositoryImpl taskScheduleRepositoryImpl, TaskList taskList) {
        this.$tmp0 = taskScheduleRepositoryImpl;
        this.$schedule = taskList;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        return TaskScheduleRepositoryImpl.insertSchedule$lambda$8(this.$tmp0, this.$schedule, connection);
    }
}
