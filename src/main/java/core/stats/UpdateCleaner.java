package core.stats;

import android.content.Context;

import app.download.cache.DownloadInfoStore;
import app.storage.files.FileStore;
import sdk.update.model.UpdateInfo;

// An offer that is no longer newer than what is installed: its downloaded file and stored record go.
public final class UpdateCleaner {
    public static void clear(Context context, UpdateInfo info) {
        FileStore.delete(context, DownloadInfoStore.getFileKey(info.versionName));
        DownloadInfoStore.clearInfo(context, info.versionName);
    }
}
