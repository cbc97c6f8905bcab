package updatefiles.lookup;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

import app.download.cache.AbstractDownloader;
import app.download.cache.DownloadInfoStore;
import app.sdk.core.util.Md5Util;
import sdk.update.model.UpdateInfo;

// The downloaded file of an update offer and what it holds.
public final class Lookup {
    public static File locate(Context context, UpdateInfo info) {
        return new File(AbstractDownloader.getNeptuneDownloadDir(context), DownloadInfoStore.getFileKey(info.versionName));
    }

    // The version code of the package archive at path (0 when it is no archive).
    public static long getStoredTime(Context context, String path) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info != null ? info.versionCode : 0L;
    }

    // The md5 that the stored offer gives for its file.
    public static String getStoredSignature(Context context, String packageName) {
        return DownloadInfoStore.loadDownloadInfo(context, packageName).extra;
    }

    public static String getFileHash(Context context, String path) {
        return Md5Util.md5File(new File(path));
    }
}
