package app.voice;

import android.app.job.JobParameters;
import android.app.job.JobService;

import sdk.update.receiver.UpdateReceiver;

// The daily job that UpdateScheduler schedules: the update's file cleanup.
public class CacheJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        UpdateReceiver.cleanUpFiles(this);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
