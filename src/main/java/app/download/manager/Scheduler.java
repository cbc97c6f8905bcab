package app.download.manager;

import android.app.Service;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.download.manager.EntryUtils.Entry;
import app.model.DownloadInfo;

/**
 * DownloadService's worker: on each requestSync it runs, one at a time on its own thread, the rows still to
 * run (status 1xx), and tells TaskManager's listeners (all, and those of the download) on the main thread:
 * onUpdate for progress, onAdd when done, onRemove when failed. With nothing left it stops the service.
 */
public class Scheduler implements SyncScheduler {
    public static Scheduler instance;

    public final Context context;
    public final SyncConfig config;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile Service service;

    public Scheduler(Context context) {
        this.context = context.getApplicationContext();
        this.config = new SyncConfig(this.context);
    }

    public static synchronized Scheduler getInstance(Context context) {
        if (instance == null) {
            instance = new Scheduler(context);
        }
        return instance;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public void release() {
        this.service = null;
    }

    public void requestSync() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (DownloadRecord record : pendingRecords()) {
                    Entry entry = new Entry();
                    entry.entryId = (int) record.id;
                    entry.createdAt = System.currentTimeMillis();
                    TaskFactory.create(context, config, record, Scheduler.this, entry).run();
                }
                Service current = service;
                if (current != null && pendingRecords().isEmpty()) {
                    current.stopSelf();
                }
            }
        });
    }

    public List<DownloadRecord> pendingRecords() {
        List<DownloadRecord> records = new ArrayList<>();
        Cursor c = context.getContentResolver().query(ProviderContract.getBaseUri(context), null,
                ProviderContract.STATUS + " >= ? AND " + ProviderContract.STATUS + " < ?", new String[]{"100", "200"},
                ProviderContract._ID);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    records.add(DownloadRecord.from(c));
                }
            } finally {
                c.close();
            }
        }
        return records;
    }

    public void dispatch(final DownloadRecord record, final int event) {
        final DownloadInfo info = record.toInfo();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TaskManager manager = TaskManager.getInstance(context);
                List<SyncListener> targets = new ArrayList<>(manager.getListeners());
                List<SyncListener> own = manager.getTaskListeners().get(record.id);
                if (own != null) {
                    targets.addAll(own);
                }
                for (SyncListener listener : targets) {
                    if (event == 0) {
                        listener.onUpdate(info);
                    } else if (event == 1) {
                        listener.onAdd(info);
                    } else {
                        listener.onRemove(info);
                    }
                }
            }
        });
    }

    @Override
    public void onTaskProgress(DownloadRecord record) {
        dispatch(record, 0);
    }

    @Override
    public void onTaskComplete(DownloadRecord record) {
        dispatch(record, 1);
    }

    @Override
    public void onTaskFailed(DownloadRecord record) {
        dispatch(record, 2);
    }
}
