/*
 * Runnable that calls the static JobInfoSchedulerService.a with the captured service and job
 * parameters, so the call runs on whatever executes the Runnable.
 */
package app.transport.scheduling;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class JobServiceRunnable implements Runnable {
    public final JobInfoSchedulerService service;
    public final JobParameters jobParameters;

    public JobServiceRunnable(JobInfoSchedulerService jobInfoSchedulerService, JobParameters jobParameters) {
        this.service = jobInfoSchedulerService;
        this.jobParameters = jobParameters;
    }

    @Override
    public final void run() {
        JobInfoSchedulerService.a(this.service, this.jobParameters);
    }
}
