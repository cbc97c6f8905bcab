package sdk.update.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import sdk.service.ServiceClassProvider;

// Schedules the daily update file cleanup (CacheJobService) once.
public final class UpdateScheduler {
    public static final int JOB_ID = 0x200024;

    public static void schedule(Context context, String tag) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null || scheduler.getPendingJob(JOB_ID) != null) {
            return;
        }
        try {
            scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, ServiceClassProvider.getCacheJobServiceClass()))
                    .setPeriodic(TimeUnit.DAYS.toMillis(1))
                    .build());
        } catch (Exception ignored) {
        }
    }
}
