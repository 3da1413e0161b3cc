package app.tasks;

import j$.time.LocalDate;

import java.util.List;

import C5.Continuation;

import app.tasks2.TaskSchedule;

/**
 * Schedule lookups by a date range or by an id; both results come back as lists.
 */
public interface DateRangeQueries {
    Object getByDateRange(LocalDate startDate, LocalDate endDate, Continuation<? super List<TaskSchedule>> $completion);

    Object getAllById(long id, Continuation<? super List<TaskSchedule>> $completion);
}
