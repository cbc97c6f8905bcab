package app.download.manager;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.download.manager.EntryUtils.Entry;

/**
 * Downloads one row: marks it running, writes the answer to its file with the byte counts in the row
 * (at most every 64 KiB or 500 ms), then marks it done (200, local_uri set) or failed (the HTTP status,
 * or 495 when the transfer broke off).
 */
public class SyncTask implements Runnable {
    public final Context context;
    public final SyncConfig config;
    public final DownloadRecord record;
    public final SyncScheduler scheduler;
    public final Entry entry;

    public SyncTask(Context context, SyncConfig config, DownloadRecord record, SyncScheduler scheduler, Entry entry) {
        this.context = context.getApplicationContext();
        this.config = config;
        this.record = record;
        this.scheduler = scheduler;
        this.entry = entry;
    }

    public void update(ContentValues values) {
        Uri row = ContentUris.withAppendedId(ProviderContract.getBaseUri(context), record.id);
        context.getContentResolver().update(row, values, null, null);
    }

    @Override
    public void run() {
        ContentValues running = new ContentValues();
        running.put(ProviderContract.STATUS, record.status = ProviderContract.STATUS_RUNNING);
        update(running);
        HttpURLConnection conn = null;
        try {
            File file = new File(record.path != null ? record.path
                    : new File(context.getExternalFilesDir(null), new File(Uri.parse(record.uri).getLastPathSegment()).getName()).getPath());
            record.path = file.getPath();
            conn = (HttpURLConnection) new URL(record.uri).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                fail(code, conn.getResponseMessage());
                return;
            }
            record.totalBytes = conn.getContentLengthLong();
            record.currentBytes = 0;
            long lastBytes = 0;
            long lastTime = SystemClock.uptimeMillis();
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[16384];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    record.currentBytes += n;
                    long now = SystemClock.uptimeMillis();
                    if (record.currentBytes - lastBytes >= 65536 || now - lastTime >= 500) {
                        lastBytes = record.currentBytes;
                        lastTime = now;
                        progress();
                    }
                }
            }
            progress();
            ContentValues done = new ContentValues();
            done.put(ProviderContract.STATUS, record.status = ProviderContract.STATUS_SUCCESS);
            done.put(ProviderContract.DATA, record.path);
            done.put(ProviderContract.LOCAL_URI, Uri.fromFile(file).toString());
            done.put(ProviderContract.TOTAL_BYTES, record.totalBytes = record.currentBytes);
            update(done);
            entry.status = record.status;
            entry.lastModified = System.currentTimeMillis();
            scheduler.onTaskComplete(record);
        } catch (Exception e) {
            fail(ProviderContract.STATUS_HTTP_DATA_ERROR, String.valueOf(e));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public void progress() {
        ContentValues values = new ContentValues();
        values.put(ProviderContract.CURRENT_BYTES, record.currentBytes);
        values.put(ProviderContract.TOTAL_BYTES, record.totalBytes);
        update(values);
        scheduler.onTaskProgress(record);
    }

    public void fail(int status, String message) {
        ContentValues values = new ContentValues();
        values.put(ProviderContract.STATUS, record.status = status);
        values.put(ProviderContract.ERROR_MSG, record.errorMsg = message);
        update(values);
        entry.status = status;
        entry.lastModified = System.currentTimeMillis();
        scheduler.onTaskFailed(record);
    }
}
