package app.download.manager;

// What a running download tells the one that runs it.
public interface SyncScheduler {
    void onTaskProgress(DownloadRecord record);

    void onTaskComplete(DownloadRecord record);

    void onTaskFailed(DownloadRecord record);
}
