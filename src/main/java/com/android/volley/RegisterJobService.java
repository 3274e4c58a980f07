/*
 * A JobService whose job does nothing but log its id. onCreate and onDestroy keep the static
 * running flag matching whether a service instance exists, so other code can read it without
 * binding.
 */
package com.android.volley;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * The keep-alive job's service (the app's own, under an obfuscated name in Volley's package): the system starts it
 * every 15 minutes (JobSchedulerHelper), which keeps the app's process alive; the job itself has no work to do.
 */
public class RegisterJobService extends JobService {

    private static final String TAG = "ALIVE2." + RegisterJobService.class.getSimpleName();

    /** True while the service runs: then the job needs no scheduling. */
    public static boolean running;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        LogUtils.logd(TAG, "keep-alive job " + params.getJobId());
        // Returning false tells the system the work is already done, so no jobFinished call is
        // needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False asks the system not to reschedule a run it stops early.
        return false;
    }
}
