/*
 * Rebuilds an update record for an installed package from its stored DownloadInfo, hands it to the
 * shared UpdateReceiver to start the update, and returns the record paired with its source. The
 * DownloadInfo load runs outside the try block, so its failures reach the caller, while any later
 * failure makes the method return null.
 */
package sdk.update.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Pair;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import sdk.update.receiver.UpdateReceiver;
import app.download.cache.DownloadInfo;
import app.download.cache.DownloadInfoStore;

@SuppressLint("LongLogTag")
public class UpdateInfoLoader {

    @CheckResult
    @Nullable
    public static Pair<UpdateInfo, DownloadInfo> loadUpdateInfo(Context context, String packageName) {
        // Loaded before the try block, so an exception thrown here is not caught.
        DownloadInfo tz = DownloadInfoStore.loadDownloadInfo(context, packageName);
        try {
            // Throws when the package is not installed; the catch turns that into a null result,
            // and no update is started.
            PackageInfo installedInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            String digest = DownloadInfoStore.computeSign(tz);

            // The arguments match the DownloadInfo constructor of UpdateInfo, except that
            // versionName takes the queried package name instead of tz.tag; the computed sign is
            // passed as packageName.
            UpdateInfo info = new UpdateInfo(digest, packageName,
                    tz.status,
                    tz.url,
                    tz.reason,
                    tz.description,
                    tz.fileName,
                    tz.visibility,
                    tz.title,
                    tz.filePath,
                    tz.userAgent,
                    tz.label,
                    tz.extra,
                    tz.subdir,
                    tz.contentText,
                    tz.referer,
                    tz.changelog,
                    tz.folder,
                    tz.etag,
                    tz.tempPath,
                    tz.createTime,
                    installedInfo);

            // startUpdate runs before the pair is returned; if it throws, the caller gets null
            // instead of the built record.
            UpdateReceiver.getInstance().startUpdate(context, info);
            return new Pair<>(info, tz);
        } catch (Exception ignore) {

        }
        return null;
    }
}
