/*
 * Schedules RegisterJobService as a persisted periodic job every 15 minutes under the fixed id
 * 801, caching the system JobScheduler in a static field. scheduleJob does nothing while
 * RegisterJobService reports that it is running. Scheduling again with the same id replaces the
 * earlier job.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.android.volley.RegisterJobService;

public class JobSchedulerHelper {

    public static final int jobId = 801;
    /**
     * 15 * 60 * 1000 = 900000 ms, the shortest period JobScheduler accepts on newer Android
     * versions.
     */
    public static final long intervalMillis = 15 * 60 * 1000;

    public static JobScheduler jobScheduler;

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static JobScheduler getJobScheduler(Context context) {
        if (jobScheduler == null) {
            // The context from the first call supplies the service; later calls reuse the cached
            // instance.
            jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }
        return jobScheduler;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void scheduleJob(Context context) {
        if (RegisterJobService.running) {
            return;
        }

        try {
            // setPersisted keeps the job across reboots but requires the RECEIVE_BOOT_COMPLETED
            // permission; without it, building or scheduling throws and the catch below swallows
            // it.
            JobInfo jobInfo = new JobInfo.Builder(jobId,
                    new ComponentName(context, RegisterJobService.class))
                    .setPeriodic(intervalMillis)
                    .setPersisted(true)
                    .build();

            JobScheduler jobScheduler = getJobScheduler(context);
            jobScheduler.schedule(jobInfo);

        } catch (Exception e) {
            // scheduling failures are ignored
        }
    }
}
