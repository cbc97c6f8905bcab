package sdk.update.download;

import android.content.Context;

import java.io.File;

import app.download.cache.AbstractDownloader;
import app.download.cache.DownloadInfoStore;

// Downloaded update files whose offer is no longer stored are deleted.
public class CacheCleaner {
    public void clearUnUsedFiles(Context context) {
        File[] files = AbstractDownloader.getNeptuneDownloadDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            String packageName = name.endsWith(".apk") ? name.substring(0, name.length() - 4) : name;
            if (DownloadInfoStore.loadDownloadInfo(context, packageName).state < 0) {
                file.delete();
            }
        }
    }
}
