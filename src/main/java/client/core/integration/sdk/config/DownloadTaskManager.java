/*
 * Wraps TaskManager behind the AbstractDownloader interface. Enqueue builds a TaskManager.Request,
 * the query methods read the first cursor row for one id, and cancel removes the task. Statuses
 * are plain ints: 8 counts as finished, 16 as failed and as the fallback when no row is found, and
 * 1, 2, 4, 32 and 64 as in progress. Each instance registers its downloadListener once, and the
 * static dispatch helpers turn TaskManager callbacks into the base class's notify* events.
 */
package client.core.integration.sdk.config;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import app.sdk.core.SdkFacade;
import app.download.cache.AbstractDownloader;
import app.download.manager.TaskManager;
import app.download.manager.SyncListener;
import app.model.DownloadInfo;

/**
 * Adapter that runs AbstractDownloader requests through app.download.manager.TaskManager
 * and relays its listener callbacks as notify* events.
 */
public class DownloadTaskManager extends AbstractDownloader {
    /**
     * Guards initListener so one instance never adds its listener twice; the flag is per instance,
     * so separate instances each register.
     */
    public boolean listenerRegistered = false;

    @Override
    public long enqueue(Context context, String url, String description, String downloadUrl, String mediaType, boolean isSilent, boolean wakeNow) {
        TaskManager downloadManager = TaskManager.getInstance(context);
        Uri uri = Uri.parse(url);
        TaskManager.Request request = new TaskManager.Request(uri);

        // Any file already at the destination name is deleted first, so an old file with the same
        // name is gone before TaskManager writes there.
        File localFile = new File(getNeptuneDownloadDir(context), description);
        if(localFile.exists()){
            localFile.delete();
        }

        request.setDestination(getNeptuneDownloadDir(context), description);
        request.setShowNotification(false);
        // isSilent picks mode 2 instead of 1, and wakeNow picks network type 2 instead of -1.
        request.setMode(isSilent ? 2 : 1);
        request.setNetworkType(wakeNow ? 2 : -1);
        request.setTitle(downloadUrl);
        request.setMimeType(mediaType);
        // Returns the id TaskManager assigns; the query, cancel and listener paths all key on this
        // id.
        return downloadManager.enqueueRequest(request);
    }

    @Override
    public long enqueue(Context context, String url, String description, String downloadUrl, boolean isSilent, boolean wakeNow) {
        // Fills in the Android package-archive MIME type for callers that do not pass one.
        return  enqueue(context, url, description ,downloadUrl, "application/vnd.android.package-archive", isSilent, wakeNow);
    }

    @Override
    public void cancel(Context context, long downloadId) {
        TaskManager.getInstance(context).remove(downloadId);
    }

    @Override
    public boolean isDownloaded(Context context, long downloadId) {
        // Negative ids skip the query and count as not downloaded.
        if(downloadId < 0) {
            return false;
        }
        boolean result = false;
        TaskManager.TaskQuery query = new TaskManager.TaskQuery();
        query.setIds(downloadId);
        Cursor cursor = TaskManager.getInstance(context).query(query);
        if (cursor != null) {
            try {
                if(cursor.moveToFirst()){
                    // Only the first row is read, and 8 matches statusFinish. A null cursor or an
                    // empty result leaves false, and the cursor is closed in finally even if
                    // reading throws.
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    result = status == 8;
                }
            } finally{
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public boolean isDownloading(Context context, long downloadId) {
        if(downloadId < 0) {
            return false;
        }
        boolean result = false;
        TaskManager.TaskQuery query = new TaskManager.TaskQuery();
        query.setIds(downloadId);
        Cursor cursor = TaskManager.getInstance(context).query(query);
        if (cursor != null) {
            try {
                if(cursor.moveToFirst()){
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    // Delegates to the int overload, so both overloads share one set of
                    // in-progress codes.
                    result = isDownloading(status) ;
                }
            } finally{
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public File queryDownloadLocalFile(Context context, long downloadId) {
        TaskManager.TaskQuery query = new TaskManager.TaskQuery();
        query.setIds(downloadId);
        String filePath = null;
        Cursor c = TaskManager.getInstance(context).query(query);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    // The stored local_uri is parsed and reduced to its path component.
                    filePath = Uri.parse(c.getString(c.getColumnIndex("local_uri"))).getPath();
                }
            } finally {
                c.close();
            }
        }

        // No row, a null cursor or an empty path all give null instead of a File.
        if(TextUtils.isEmpty(filePath)) {
            return null;
        } else {
            return new File(filePath);
        }
    }

    @Override
    public int queryDownloadStatus(Context context, long downloadId) {
        TaskManager.TaskQuery query = new TaskManager.TaskQuery();
        query.setIds(downloadId);
        // Starts at 16, the statusFailed code, so a missing task or a null cursor reports as
        // failed.
        int filePath = 16;
        Cursor c = TaskManager.getInstance(context).query(query);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    filePath = c.getInt(c.getColumnIndex("status"));
                }
            } finally {
                c.close();
            }
        }
        return filePath;
    }

    /**
     * Synchronized together with the flag check, so concurrent calls register the listener only
     * once.
     */
    public final synchronized void initListener(Context context) {
        if (!listenerRegistered) {
            listenerRegistered = true;
            TaskManager.getInstance(context).addListener(this.downloadListener);
        }
    }

    @Override
    public boolean isDownloading(int status) {
        // 2 (statusStart) and 4 (statusPause) count as in progress, while 8 (finish) and 16
        // (failed) do not.
        return status == 1
                || status == 2
                || status == 4
                || status == 32
                || status == 64;
    }

    @Override
    public int statusStart() {
        return 2;
    }

    @Override
    public int statusFinish() {
        return 8;
    }

    @Override
    public int statusFailed() {
        return 16;
    }

    @Override
    public int statusPause() {
        return 4;
    }


    public static DownloadTaskManager instance;

    /**
     * Lazily creates one shared instance on the first call. The context argument is unused,
     * because the constructor takes its context from SdkFacade.
     */
    public static synchronized DownloadTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadTaskManager();
        }
        return instance;
    }

    public DownloadTaskManager() {
        // Registration uses SdkFacade's context under the class lock, the same lock that
        // getInstance holds.
        synchronized (DownloadTaskManager.class) {
            initListener(SdkFacade.getContext());
        }
    }

    /**
     * Each static dispatch helper only forwards to the matching notify* method of the given
     * manager.
     */
    public static void dispatchFailed(DownloadTaskManager manager, long downloadId, String message) {
        manager.notifyDownloadFailed(downloadId, message);
    }

    public static void dispatchWait(DownloadTaskManager manager, long downloadId, int status) {
        manager.notifyDownloadOnWait(downloadId, status);
    }

    public static void dispatchProgress(DownloadTaskManager manager, long downloadId, long currentBytes, long totalBytes) {
        manager.notifyProgressChanged(downloadId, currentBytes, totalBytes);
    }

    public static void dispatchStart(DownloadTaskManager manager, long downloadId) {
        manager.notifyDownloadStart(downloadId);
    }

    public static void dispatchPaused(DownloadTaskManager manager, long downloadId) {
        manager.notifyDownloadPaused(downloadId);
    }

    public static void dispatchSuccess(DownloadTaskManager manager, long downloadId, String fileName) {
        manager.notifyDownloadSuccess(downloadId, fileName);
    }

    public static void dispatchCreate(DownloadTaskManager manager, long downloadId) {
        manager.notifyDownloadCreate(downloadId);
    }

    /**
     * A final field, so the object that initListener adds is the same one that serves every
     * callback for this instance.
     */
    public final SyncListener downloadListener =  new SyncListener() {
        @Override
        public void onAdd(DownloadInfo info) {
            dispatchSuccess(DownloadTaskManager.this, (int) info.downloadId, info.fileName);
        }

        @Override
        public void onDownloaded(long downloadId) {
            dispatchCreate(DownloadTaskManager.this, downloadId);
        }

        @Override
        public void onChange(DownloadInfo info) {
            // A null info is skipped here, and in onRemove and onUpdate, so no event is sent for
            // it.
            if(info != null) {
                dispatchWait(DownloadTaskManager.this, info.downloadId, info.status);
            }
        }

        @Override
        public void onSave(DownloadInfo info) {

        }

        @Override
        public void onRemove(DownloadInfo info) {
            if(info != null) {
                dispatchFailed(DownloadTaskManager.this, (int) info.downloadId, info.failMsg);
            }
        }

        @Override
        public void onUpdate(DownloadInfo info) {
            if(info != null) {
                dispatchProgress(DownloadTaskManager.this, (int) info.downloadId, info.currentBytes, info.totalBytes);
            }
        }

        @Override
        public void onCancelled(long downloadId) {
            dispatchStart(DownloadTaskManager.this, downloadId);
        }

        @Override
        public void onFailed(long downloadId) {
        }

        @Override
        public void onDelete(DownloadInfo info) {
            dispatchPaused(DownloadTaskManager.this, info.downloadId);
        }
    };
}
