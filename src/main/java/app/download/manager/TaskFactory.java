package app.download.manager;

import android.content.Context;

import app.download.manager.EntryUtils.Entry;

public class TaskFactory {
    public static SyncTask create(Context context, SyncConfig config, DownloadRecord record, SyncScheduler scheduler, Entry entry) {
        return new SyncTask(context, config, record, scheduler, entry);
    }
}
