package app.download.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import app.sdk.core.util.AppInstallInfo;
import app.storage.files.FileStore;

// When a package with a stored update offer is installed at that version or later, the offer and its file go.
public class CacheActionReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        context.registerReceiver(new CacheActionReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if (packageName == null) {
            return;
        }
        DownloadInfo info = DownloadInfoStore.loadDownloadInfo(context, packageName);
        if (info.state >= 0 && AppInstallInfo.getPackageVersionCode(context, packageName) >= info.status) {
            FileStore.delete(context, DownloadInfoStore.getFileKey(packageName));
            DownloadInfoStore.clearInfo(context, packageName);
        }
    }
}
