package app.download.manager;

import android.database.Cursor;

import app.model.DownloadInfo;

// A downloads row as SyncTask works on it.
public class DownloadRecord {
    public long id;
    public String uri;
    public String title;
    public String mimeType;
    public String path;
    public int status;
    public long totalBytes;
    public long currentBytes;
    public String errorMsg;

    public static DownloadRecord from(Cursor c) {
        DownloadRecord r = new DownloadRecord();
        r.id = c.getLong(c.getColumnIndexOrThrow(ProviderContract._ID));
        r.uri = c.getString(c.getColumnIndexOrThrow(ProviderContract.URI));
        r.title = c.getString(c.getColumnIndexOrThrow(ProviderContract.TITLE));
        r.mimeType = c.getString(c.getColumnIndexOrThrow(ProviderContract.MIME_TYPE));
        r.path = c.getString(c.getColumnIndexOrThrow(ProviderContract.DATA));
        r.status = c.getInt(c.getColumnIndexOrThrow(ProviderContract.STATUS));
        r.totalBytes = c.getLong(c.getColumnIndexOrThrow(ProviderContract.TOTAL_BYTES));
        r.currentBytes = c.getLong(c.getColumnIndexOrThrow(ProviderContract.CURRENT_BYTES));
        return r;
    }

    public DownloadInfo toInfo() {
        DownloadInfo info = new DownloadInfo();
        info.downloadId = id;
        info.url = uri;
        info.title = title;
        info.mimeType = mimeType;
        info.destination = path;
        info.fileName = path != null ? new java.io.File(path).getName() : null;
        info.status = status;
        info.currentBytes = currentBytes;
        info.totalBytes = totalBytes;
        info.failMsg = errorMsg;
        return info;
    }
}
