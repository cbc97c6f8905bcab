package app.download.manager;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;

import common.util.codec.StringDecoder;

public class DownloadService extends Service {
    static {
        StringDecoder.decode("");
    }

    @NonNull
    @TargetApi(26)
    public final synchronized String createChannel() {
        NotificationManager manager = (NotificationManager) this.getSystemService(StringDecoder.decode(""));
        String channelId = StringDecoder.decode("");
        String channelName = StringDecoder.decode("");
        NotificationChannel channel = new NotificationChannel(channelId, channelName, 2);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }

        return channelId;
    }

    @Override
    public IBinder onBind(Intent paramIntent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Scheduler scheduler = Scheduler.getInstance(this);
        scheduler.setService(this);
        scheduler.release();
    }

    @Override
    public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2) {
        TaskManager.Foreground foreground = TaskManager.getInstance(this).getForeground();
        if ((foreground != null) && (foreground.flags != -1) && (foreground.notification != null)) {
            try {
                this.startForeground(foreground.flags, foreground.notification);
            } catch (Exception ignored) {
            }
        } else if (Build.VERSION.SDK_INT >= 26) {
            String channelId = this.createChannel();
            Notification.Builder builder = new Notification.Builder(this, channelId);
            this.startForeground(1000000, builder.setCategory(StringDecoder.decode("")).build());
        }

        Scheduler scheduler = Scheduler.getInstance(this);
        scheduler.setService(this);
        scheduler.requestSync();
        return 1;
    }
}
