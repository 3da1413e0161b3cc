/*
 * Base for coroutine workers that reschedule themselves. doWork runs runRecurring, and its finally
 * block calls scheduleNextRun unless WorkManager was asked to retry.
 */
package com.melnetec.todolistbase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.coroutineScope

abstract class RecurringWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = coroutineScope {
        // A retry is left to WorkManager; every other outcome schedules the next run here.
        var scheduleNext = true
        try {
            if (runRecurring()) Result.success() else Result.failure()
        } catch (e: Exception) {
            // Exceptions lead to a retry while runAttemptCount is 0 to 3. At 4 the result is
            // failure, and the next run is scheduled.
            if (runAttemptCount > 3) {
                Result.failure()
            } else {
                scheduleNext = false
                Result.retry()
            }
        } finally {
            if (scheduleNext) scheduleNextRun()
        }
    }

    abstract suspend fun runRecurring(): Boolean
    abstract fun scheduleNextRun()

    companion object {
        fun durationUntil(triggerDateTime: LocalDateTime): Duration {
            // The extra minute makes the run start just after the trigger time rather than at it.
            return Duration.between(LocalDateTime.now(), (triggerDateTime.plusMinutes(1)))
        }
    }
}
