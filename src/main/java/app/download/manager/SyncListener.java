package app.download.manager;

import app.model.DownloadInfo;

public interface SyncListener {
    void onAdd(DownloadInfo info);

    void onCancelled(long downloadId);

    void onChange(DownloadInfo info);

    void onDelete(DownloadInfo info);

    void onDownloaded(long downloadId);

    void onFailed(long downloadId);

    void onRemove(DownloadInfo info);

    void onSave(DownloadInfo info);

    void onUpdate(DownloadInfo info);
}
