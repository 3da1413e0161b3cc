package app.tasks;

import java.time.LocalDate;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import app.tasks2.TaskSchedule;

/**
 * Suspending access to task schedules; each method completes through its continuation.
 */
public interface TaskDao {
    Object insertAll(List<TaskSchedule> tasks, Continuation<? super Unit> $completion);

    Object getAll(Continuation<? super List<TaskSchedule>> $completion);

    Object count(Continuation<? super Integer> $completion);

    Object deleteById(long id, Continuation<? super Unit> $completion);

    Object getById(long id, Continuation<? super TaskSchedule> $completion);

    Object updateDate(long id, LocalDate newDate, Continuation<? super Unit> $completion);

    Object markComplete(long id, Continuation<? super Unit> $completion);

    Object insertEntity(TaskSchedule task, Continuation<? super Unit> $completion);

    Object updateEntity(TaskSchedule task, Continuation<? super Unit> $completion);

    Object deleteItem(long taskScheduleId, Continuation<? super Unit> $completion);
}
