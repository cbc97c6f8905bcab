/*
 * Supplies the notification shown for an update and the interval between retries.
 */
package sdk.update;

import android.app.Notification;
import android.content.Context;

import sdk.update.model.UpdateInfo;

public interface UpdateNotifier {
    Notification buildNotification(Context context, UpdateInfo updateInfo);
    long getRetryInterval();
}
