package app.voice;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.download.manager.TaskManager;

// The job that TaskManager schedules when it may not start its service now: it starts it.
public class SyncJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        TaskManager.getInstance(this).startTaskService(false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
