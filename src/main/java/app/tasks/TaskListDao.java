package app.tasks;

import java.time.LocalDate;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import androidx.lifecycle.LiveData;

import app.tasks2.TaskListWithTasks;

/**
 * Reads task lists together with their items by date; the suspending methods report through the
 * continuation, and observeByDates re-emits on table changes.
 */
public interface TaskListDao {
    Object getByDate(LocalDate date, Continuation<? super TaskListWithTasks> $completion);

    Object getByDates(List<LocalDate> dates, Continuation<? super Map<LocalDate, TaskListWithTasks>> $completion);

    Object getByDatesDesc(List<LocalDate> dates, Continuation<? super List<TaskListWithTasks>> $completion);

    LiveData<List<TaskListWithTasks>> observeByDates(List<LocalDate> dates);
}
