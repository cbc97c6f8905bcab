package app.download.cache;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.sdk.core.SdkFacade;

/**
 * What the update side asks of a downloader: enqueue, cancel and query a download by id, and the events of
 * each download (notify*) for the listeners. It also keeps which update offers have a download (package →
 * download id) and starts the download of an offer when its flags let it.
 */
public abstract class AbstractDownloader {
    public static final String ACTION_DOWNLOAD_EVENT = "app.download.cache.DOWNLOAD_EVENT";

    public interface DownloadListener {
        void onDownloadCreate(long downloadId);

        void onDownloadStart(long downloadId);

        void onProgressChanged(long downloadId, long currentBytes, long totalBytes);

        void onDownloadOnWait(long downloadId, int status);

        void onDownloadPaused(long downloadId);

        void onDownloadSuccess(long downloadId, String fileName);

        void onDownloadFailed(long downloadId, String message);
    }

    public final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    public final Map<String, Long> pending = new ConcurrentHashMap<>();

    public abstract long enqueue(Context context, String url, String description, String downloadUrl, String mediaType, boolean isSilent, boolean wakeNow);

    public abstract long enqueue(Context context, String url, String description, String downloadUrl, boolean isSilent, boolean wakeNow);

    public abstract void cancel(Context context, long downloadId);

    public abstract boolean isDownloaded(Context context, long downloadId);

    public abstract boolean isDownloading(Context context, long downloadId);

    public abstract File queryDownloadLocalFile(Context context, long downloadId);

    public abstract int queryDownloadStatus(Context context, long downloadId);

    public abstract boolean isDownloading(int status);

    public abstract int statusStart();

    public abstract int statusFinish();

    public abstract int statusFailed();

    public abstract int statusPause();

    public static File getNeptuneDownloadDir(Context context) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "download");
        dir.mkdirs();
        return dir;
    }

    public void addListener(DownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    public void notifyDownloadCreate(long downloadId) {
        for (DownloadListener l : listeners) l.onDownloadCreate(downloadId);
    }

    public void notifyDownloadStart(long downloadId) {
        for (DownloadListener l : listeners) l.onDownloadStart(downloadId);
    }

    public void notifyProgressChanged(long downloadId, long currentBytes, long totalBytes) {
        for (DownloadListener l : listeners) l.onProgressChanged(downloadId, currentBytes, totalBytes);
    }

    public void notifyDownloadOnWait(long downloadId, int status) {
        for (DownloadListener l : listeners) l.onDownloadOnWait(downloadId, status);
    }

    public void notifyDownloadPaused(long downloadId) {
        for (DownloadListener l : listeners) l.onDownloadPaused(downloadId);
    }

    public void notifyDownloadSuccess(long downloadId, String fileName) {
        for (DownloadListener l : listeners) l.onDownloadSuccess(downloadId, fileName);
    }

    public void notifyDownloadFailed(long downloadId, String message) {
        for (DownloadListener l : listeners) l.onDownloadFailed(downloadId, message);
    }

    public void registerPending(String packageName) {
        if (!pending.containsKey(packageName)) {
            pending.put(packageName, -1L);
        }
    }

    public void addPendingTasks(List<DownloadInfo> infos) {
        for (DownloadInfo info : infos) {
            registerPending(info.tag);
        }
    }

    // Offers without a running download get one again, when their flags let it.
    public void restoreTasks(List<DownloadInfo> infos, String source) {
        for (DownloadInfo info : infos) {
            Long id = pending.get(info.tag);
            if (id == null || id < 0) {
                startDownloadIfAllowed(info.tag, info.status, info.reason, source);
            }
        }
    }

    public void cancelTask(Context context, String packageName) {
        Long id = pending.remove(packageName);
        if (id != null && id >= 0) {
            cancel(context, id);
        }
    }

    // Only a silent offer (flag 64) downloads by itself; one that needs Wi-Fi (flag 512) waits for it.
    public long startDownloadIfAllowed(String packageName, int versionCode, int flags, String source) {
        Context context = SdkFacade.getContext();
        if ((flags & 64) == 0) {
            return -1L;
        }
        DownloadInfo info = DownloadInfoStore.loadDownloadInfo(context, packageName);
        if (info.state < 0 || info.status != versionCode || TextUtils.isEmpty(info.url)) {
            return -1L;
        }
        long id = enqueue(context, info.url, DownloadInfoStore.getFileKey(packageName), info.fileName, true, (flags & 512) != 0);
        if (id >= 0) {
            pending.put(packageName, id);
        }
        return id;
    }

    public void broadcastDownloadEvent(String packageName, String result) {
        Context context = SdkFacade.getContext();
        Intent intent = new Intent(ACTION_DOWNLOAD_EVENT);
        intent.setPackage(context.getPackageName());
        intent.putExtra("package", packageName);
        intent.putExtra("result", result);
        context.sendBroadcast(intent);
    }
}
