/*
 * Runs a once-a-day preparation pass that preloads repeating tasks, carries over incomplete tasks
 * and then tells the app which task-list dates changed. Work is enqueued as one unique request
 * with REPLACE, so only one run stays pending at a time. After each run, RecurringWorker calls
 * scheduleNextRun to enqueue the next one. runOnAppStart and runManually call the same
 * runDailyPrep path from activities, and each passes its own carry-over block.
 */
package com.melnetec.todolistbase

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.log.AppLog as DebugLog
import app.notification2.ReminderNotification
import app.res3.AppPreferences
import appdata.CarryOverTasks
import app.time.LocalTimesKt.nextDateTime
import com.melnetec.todolistbase.redesign.BaseTaskListActivity
import com.melnetec.todolistbase.view.SettingsActivity
import java.time.LocalDate
import java.time.LocalTime
import java.util.concurrent.TimeUnit

class PrepForTodayWorker(appContext: Context, workerParams: WorkerParameters) : RecurringWorker(appContext, workerParams) {

    companion object {
        private val midnight = LocalTime.MIDNIGHT
        /**
         * Because the policy is REPLACE, a second call under the same unique name drops the
         * pending request, so repeated scheduling leaves one run.
         */
        private fun enqueueAfter(context: Context, seconds: Long) {
            val workManager = WorkManager.getInstance(context.applicationContext)

            val request = OneTimeWorkRequestBuilder<PrepForTodayWorker>()
                .setInitialDelay(seconds, TimeUnit.SECONDS)
                .build()

            workManager.enqueueUniqueWork(
                "PREP_FOR_TODAY_WORKER", ExistingWorkPolicy.REPLACE, request
            )
        }

        fun cancelWorker(context: Context) {
            WorkManager.getInstance(context.applicationContext).cancelUniqueWork("PREP_FOR_TODAY_WORKER")
        }

        suspend fun runDailyPrep(context: Context, isDateRollover: Boolean, source: String, block: suspend () -> List<LocalDate>) {
            // This is set before any step runs, so it stays set even if a later step throws.
            AppPreferences.lastDateDailyWorkStarted = LocalDate.now()
            DebugLog.log("PrepForTodayWorker > doDailyPrepWork - start")
            DebugLog.log("PrepForTodayWorker > doDailyPrepWork - isDateRollover = $isDateRollover; source = $source")

            try {
                DebugLog.log("PrepForTodayWorker > doDailyPrepWork - preloadScheduledTasksIfNeededForToday")
                val automaticallyScheduledTaskListDates = RepeatingTaskScheduler.preloadScheduledTasksIfNeeded(context)

                DebugLog.log("PrepForTodayWorker > doDailyPrepWork - handleCarryOver")
                val carriedOverTaskListDates = block()

                // The second preload runs only when the first one returned no dates. When the
                // first result is non-empty, this part adds nothing.
                val scheduledTaskListDates = if (automaticallyScheduledTaskListDates.isNotEmpty()) {
                    emptyList()
                } else {
                    DebugLog.log("PrepForTodayWorker > doDailyPrepWork - preloadScheduledTasksIfNeeded")
                    RepeatingTaskScheduler.preloadScheduledTasks(context)
                }

                DebugLog.log("PrepForTodayWorker > doDailyPrepWork - notifyAppComponentsThatTaskListsChanged")
                // On rollover, today's date leads the list. Dates are not de-duplicated, so the
                // same date can appear more than once.
                val allTaskListDates = buildList {
                    if (isDateRollover) add(LocalDate.now())
                    addAll(carriedOverTaskListDates)
                    addAll(automaticallyScheduledTaskListDates)
                    addAll(scheduledTaskListDates)
                }

                MainApplication.notifyTaskListsChanged(context.applicationContext, source, allTaskListDates.toList())

                DebugLog.log("PrepForTodayWorker > doDailyPrepWork - finish")
            } catch (e: Throwable) {
                if (isDateRollover) {
                    DebugLog.log("PrepForTodayWorker > doDailyPrepWork - notifyAppComponentsThatTaskListsChanged - fallback")
                    MainApplication.notifyTaskListsChanged(context.applicationContext, source, listOf(LocalDate.now()))
                }
                DebugLog.log("PrepForTodayWorker > doDailyPrepWork - finish")
                throw e
            }
        }

        suspend fun runManually(activity: SettingsActivity) {
            runDailyPrep(
                context = activity.applicationContext,
                isDateRollover = true,
                source = "worker-manually",
                block = { CarryOverTasks.carryOverIncompleteTasks(activity.applicationContext) }
            )
        }

        fun scheduleDaily(context: Context, triggerTime: LocalTime = midnight) {
            // durationUntil adds one minute. If nextDateTime gives 00:00 and it is now 23:00, the
            // delay is 61 minutes, or 3660 seconds.
            enqueueAfter(context.applicationContext, (RecurringWorker.durationUntil(nextDateTime(triggerTime))).seconds)
        }

        suspend fun runOnAppStart(activity: BaseTaskListActivity) {
            // If the pass has not started today, any pending request is cancelled and a fresh one
            // is queued for the next trigger time.
            if (!AppPreferences.isDailyWorkStartedToday) {
                DebugLog.log("PrepForTodayWorker > worker not run - scheduling worker")
                cancelWorker(activity.applicationContext)
                scheduleDaily(activity.applicationContext)
            }

            // Rollover handling also runs when reminders were not scheduled today, even if the
            // daily work already started.
            val shouldCarryOver = !AppPreferences.isDailyWorkStartedToday || !AppPreferences.isLastRemindersScheduledToday

            runDailyPrep(
                context = activity.applicationContext,
                isDateRollover = shouldCarryOver,
                source = "worker-manually",
                block = {
                    DebugLog.log("PrepForTodayWorker > handleAutomaticCarryOverIfNeeded")
                    CarryOverTasks.handleAutomaticCarryOverIfNeeded(activity)
                }
            )
        }
    }

    override suspend fun runRecurring(): Boolean {
        // Returning true without doing the pass still lets RecurringWorker schedule the next run.
        if (AppPreferences.isDailyWorkStartedToday) return true

        runDailyPrep(
            context = applicationContext,
            isDateRollover = true,
            source = "worker",
            block = {
                DebugLog.log("PrepForTodayWorker > automaticallyCarryOverIncompleteTasks")
                CarryOverTasks.carryOverIncompleteTasks(applicationContext)
            }
        )

        // Reminders are scheduled only after runDailyPrep returns normally; if it throws, this
        // step is skipped.
        ReminderNotification.scheduleReminder(applicationContext)
        return true
    }

    override fun scheduleNextRun() {
        scheduleDaily(applicationContext)
    }
}
