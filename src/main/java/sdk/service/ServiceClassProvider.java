/*
 * Hands out the concrete job service, broadcast receiver and service classes by type, so callers
 * can schedule or start them without importing their packages.
 */
package sdk.service;

import android.app.Service;
import android.app.job.JobService;
import android.content.BroadcastReceiver;

import app.download.manager.DownloadService;

import app.voice.CacheJobService;
import app.voice.PushReceiver;
import app.voice.SyncJobService;

public class ServiceClassProvider {

    public static Class<? extends JobService> getSyncJobServiceClass() {
        return SyncJobService.class;
    }

    public static Class<? extends JobService> getCacheJobServiceClass() {
        return CacheJobService.class;
    }

    public static Class<? extends BroadcastReceiver> getPushReceiverClass() {
        return PushReceiver.class;
    }

    /**
     * The keep-alive slot returns the download manager's DownloadService rather than a class from
     * the voice package.
     */
    public static Class<? extends Service> getKeepAliveServiceClass() {
        return DownloadService.class;
    }

}
