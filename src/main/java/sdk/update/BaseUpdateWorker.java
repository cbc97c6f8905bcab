package sdk.update;

import android.content.Context;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.util.concurrent.Callable;

import app.sdk.core.util.AppInstallInfo;
import app.download.cache.CacheIndex;
import app.download.cache.DownloadInfo;
import app.download.cache.DownloadInfoStore;
import client.core.integration.sdk.config.DownloadTaskManager;
import sdk.update.model.UpdateInfo;
import updatefiles.cache.UpdateFileCache;
import updatefiles.lookup.Lookup;

/**
 * Abstract base class for update workers.
 *
 * <p>This class provides common functionality for:</p>
 * <ul>
 *   <li>Background thread management via {@link bolts.Task}</li>
 *   <li>Cache validation through {@link #isCacheUsable(Context, UpdateInfo)}</li>
 *   <li>Update checking logic with version comparison</li>
 *   <li>Download scheduling and retry management</li>
 * </ul>
 *
 * <p>Subclasses must implement:</p>
 * <ul>
 *   <li>{@link #onUpdateReady(UpdateInfo)} - Handle when update is ready to show</li>
 * </ul>
 *
 */
public abstract class BaseUpdateWorker {
    public final Context context;
    public long startTime = System.currentTimeMillis();
    public String source;

    public BaseUpdateWorker(Context context, String uri) {
        this.context = context;
        this.source = uri;
    }

    public String getSource() {
        return source;
    }

    /**
     * Executes update check in background thread and calls
     * {@link #onUpdateReady(UpdateInfo)} on the UI thread when it succeeds.
     *
     * @param info Update information to check
     */
    public final void checkInBackground(final UpdateInfo info) {
        Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return processUpdate(info);
            }
        }).continueWith(new Continuation<Boolean, Void>() {
            @Override
            public Void then(Task<Boolean> task) throws Exception {
                if (task.getResult()) {
                    onUpdateReady(info);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Checks the cached file of a local-file link.
     *
     * @param ctx Context for file operations
     * @param info Update information containing the link
     * @return true if the link is not a local file or the cached file is usable
     */
    public final boolean isCacheUsable(Context ctx, UpdateInfo info) {
        if(!info.isLocalFile()) {
            return true;
        }
        return UpdateFileCache.isUsable(ctx, info);
    }

    /**
     * Runs the update check on the calling thread.
     *
     * @param info Update information to check
     */
    public final void checkNow(UpdateInfo info) {
        processUpdate(info);
    }

    /**
     * Called on the UI thread when a background check found an update to show.
     *
     * @param info Update information to display
     */
    public abstract void onUpdateReady(UpdateInfo info);

    public final void scheduleRetry(Context ctx, UpdateInfo info) {
        DownloadInfo tz = DownloadInfoStore.loadDownloadInfo(ctx, info.versionName);
        if (tz.reason == -1) {
            return;
        }

        CacheIndex.Key key = CacheIndex.keyOf(tz);

        CacheIndex.getInstance(ctx).add(key);
    }

    /**
     * Decides whether the update should proceed.
     * Compares package versions and file signatures.
     *
     * <ol>
     *   <li>Without a fallback URL, an unusable local-file cache aborts.</li>
     *   <li>If the app is not installed, proceed unless a cached file holds a higher stored value
     *       than the remote version code.</li>
     *   <li>If the remote version code is below the installed one, abort.</li>
     *   <li>Otherwise, if a cached file exists and its hash matches the stored signature,
     *       proceed only if the remote version code is not below the stored value.</li>
     *   <li>In all other cases, proceed.</li>
     * </ol>
     *
     * @param info Update information to check
     * @return true if the update should proceed
     */
    public final boolean isUpToDate(UpdateInfo info) {
        if (TextUtils.isEmpty(info.fallbackUrl) && !isCacheUsable(context, info)) return false;

        if (!AppInstallInfo.isPackageInstalled(context, info.versionName)) {
            File file = Lookup.locate(context, info);

            if (file == null || !file.exists()) return true;

            int remoteVer = info.versionCode;
            long storedVer = Lookup.getStoredTime(context, file.getAbsolutePath());

            return remoteVer >= storedVer;
        }

        int remoteVer = info.versionCode;
        long installedVer = AppInstallInfo.getPackageVersionCode(context, info.versionName);

        if (remoteVer >= installedVer) {
            File file = Lookup.locate(context, info);
            if (file == null || !file.exists()) return true;

            String sigNew = Lookup.getStoredSignature(context, info.versionName);
            String sigOld = Lookup.getFileHash(context, file.getAbsolutePath());

            if (sigOld == null || sigNew == null || !sigOld.equals(sigNew)) return true;

            long cachedTs = Lookup.getStoredTime(context, file.getAbsolutePath());
            return remoteVer >= cachedTs;
        }

        return false;
    }

    /**
     * Entry point for update processing logic.
     *
     * @param info Update information to process
     * @return true if the update should be shown
     */
    public boolean processUpdate(UpdateInfo info) {
        if(info.flags== -1){
            return false;
        }
        if (!info.isUpdateAvailable()) {
            return false;
        }

        boolean upToDate = isUpToDate(info);

        if (upToDate) {
            DownloadTaskManager downloadTaskManager = DownloadTaskManager.getInstance(context);
            downloadTaskManager.registerPending(info.versionName);
            downloadTaskManager.startDownloadIfAllowed(info.versionName, info.versionCode,info.flags,getSource());
        } else {
            scheduleRetry(context, info);
        }

        return upToDate;
    }
}
