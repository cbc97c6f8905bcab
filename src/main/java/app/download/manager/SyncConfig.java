package app.download.manager;

import android.app.NotificationManager;
import android.content.Context;

// The downloads' notifications, one per download id.
public class SyncConfig {
    public final Context context;

    public SyncConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public void clearDownload(long downloadId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel((int) downloadId);
        }
    }
}
