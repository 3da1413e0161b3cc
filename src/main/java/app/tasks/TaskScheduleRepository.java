package app.tasks;

import androidx.lifecycle.LiveData;
import java.time.LocalDate;
import kotlin.coroutines.Continuation;
import app.tasks2.TaskList;

import java.util.List;

/**
 * Async repository for task schedules. Every method that takes a Continuation is a suspend call
 * and returns its result through that continuation.
 */
public interface TaskScheduleRepository {
    Object countSchedules(Continuation continuation);

    Object deleteAllSchedules(Continuation continuation);

    Object deleteSchedules(List list, Continuation continuation);

    Object getScheduleByDate(LocalDate date, Continuation continuation);

    Object getSchedulesByDate(LocalDate date, Continuation continuation);

    Object getScheduleByIdOnce(long id, Continuation continuation);

    /**
     * Unlike the other methods, this one is not suspending. It returns a LiveData that callers
     * observe for schedules between the two dates.
     */
    LiveData getSchedulesLiveData(LocalDate startDate, LocalDate endDate);

    Object insertSchedule(TaskList taskList, Continuation continuation);

    Object insertSchedules(List list, Continuation continuation);

    Object updateSchedules(List list, Continuation continuation);
}
