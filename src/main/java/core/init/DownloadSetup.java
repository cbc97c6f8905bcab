package core.init;

import android.app.Application;

import client.core.integration.sdk.config.DownloadTaskManager;

// Makes the update's downloader, which starts listening to the download manager.
public final class DownloadSetup {
    public static void prepare(Application application) {
        DownloadTaskManager.getInstance(application);
    }
}
