package app.tasks;

import java.time.LocalDate;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.tasks2.TaskSchedule;

/**
 * Schedule lookups by a date range or by an id; both results come back as lists.
 */
public interface DateRangeQueries {
    Object getByDateRange(LocalDate startDate, LocalDate endDate, Continuation<? super List<TaskSchedule>> $completion);

    Object getAllById(long id, Continuation<? super List<TaskSchedule>> $completion);
}
