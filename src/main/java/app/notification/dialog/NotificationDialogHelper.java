/*
 * Builds an Android Notification through a wrapped Notification.Builder and can show the same
 * content as an in-app floating popup. Builder picks or creates a notification channel on API 26
 * and later, records the values it needs, and build() returns a helper that holds the
 * Notification, the heads-up RemoteViews and the sticky flag. showNotification posts through
 * NotificationManager and, when sticky, schedules showDialog on the main looper. The popup lives
 * in the shared dialog field and is closed by the autoDismiss runnable 5000 ms after it is shown,
 * a delay that restarts when a drag starts.
 */
package app.notification.dialog;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import app.notification.popup.FloatView;
import app.notification.popup.NotificationPopup;
import common.util.codec.StringDecoder;

/**
 * 拼装Notification，并且负责悬浮框的实际显示
 */
public class NotificationDialogHelper {
    public Context context;
    public Notification notification;
    public RemoteViews views;
    public NotificationManager notificationManager;

    public boolean sticky = false;
    /**
     * Bound to the main looper, so the popup's creation and its auto-dismiss run on the main
     * thread whichever thread calls showNotification.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    // 悬浮框显示一段时间后自动关闭
    public Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    public NotificationDialogHelper(Context context, Notification notification, RemoteViews views) {
        this.context = context;
        this.notification = notification;
        this.views = views;

        // The service name comes from StringDecoder, and the result is cast to
        // NotificationManager.
        this.notificationManager = (NotificationManager) this.context.getSystemService(StringDecoder.decode("ABkWGg0MDRcWGgQL"));
    }

    /**
     * The system notification is posted synchronously; reusing an id replaces the earlier
     * notification with that id. The popup is only posted to the handler, so it appears after the
     * current main-thread message finishes.
     */
    public void showNotification(int id) {
        notificationManager.notify(id, notification);
        if (sticky) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showDialog();
                }
            });

        }
    }

    /**
     * Holds at most one popup at a time and is null when none is showing; showDialog, the dismiss
     * listener and autoDismiss all read or clear it.
     */
    public NotificationPopup dialog;

    public final void showDialog() {
        // The old popup's listener is cleared before its immediate dismiss, so its onDismissed
        // cannot null out the new popup or cancel the new timer. Its pending autoDismiss is also
        // removed, so it cannot close the replacement early.
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismissImmediately();
            dialog = null;
            handler.removeCallbacks(autoDismiss);
        }

        dialog = new NotificationPopup(context, views, notification);
        dialog.setOnDismissListener(new FloatView.DismissListener() {
            @Override
            public void onDismissed() {
                // Also cancels the timer, so no stale autoDismiss remains queued after a manual
                // dismiss.
                dialog.removeFromWindow();
                dialog = null;
                handler.removeCallbacks(autoDismiss);
            }
        });
        // 拖动时重新开始自动关闭的计时
        dialog.setStateDraggingListener(new NotificationPopup.StateDraggingListener() {
            @Override
            public void onDragStarted() {
                // Removing before posting keeps a single pending callback; for example, a drag
                // started 3 s after showing moves the close from 5 s to 8 s.
                handler.removeCallbacks(autoDismiss);
                handler.postDelayed(autoDismiss, 5000);
            }
        });
        dialog.show();
        // The timer is started only after show(), so the 5000 ms count runs from when the popup is
        // displayed.
        handler.postDelayed(autoDismiss, 5000);
    }

    public static class Builder {
        /**
         * These flags, the content views and sticky have no setters here; the caller assigns them
         * directly before build().
         */
        public boolean useCustomContent = false;
        public boolean useBigContent = false;
        public RemoteViews contentView;
        public RemoteViews headsUpView;
        public RemoteViews bigContentView;
        public Context context;
        public NotificationDialogHelper helper;
        public boolean sticky = false;

        public Notification notification;
        public Notification.Builder builder;
        public CharSequence contentText;
        public CharSequence contentTitle;
        public int smallIcon;
        /**
         * The value -1 marks these as unset, so build() applies PRIORITY_HIGH and DEFAULT_ALL on
         * API 21 to 25 only when the caller never set them.
         */
        public int priority = -1, defaults = -1;
        public final NotificationManager notificationManager;

        public Builder(Context context, @Nullable String channelId) {
            // The application context is kept rather than the caller's context, so the builder and
            // helper do not hold on to it.
            this.context = context.getApplicationContext();

            this.notificationManager = (NotificationManager) this.context.getSystemService(StringDecoder.decode("ABkWGg0MDRcWGgQL"));
            if (Build.VERSION.SDK_INT >= 26 && notificationManager != null) {
                // A null or empty id falls back to a fixed channel id from StringDecoder. A
                // caller-supplied id is also used as the channel name. Either channel is created
                // with IMPORTANCE_HIGH only if it does not exist yet.
                if (TextUtils.isEmpty(channelId)) {
                    if (notificationManager.getNotificationChannel(StringDecoder.decode("ChMEEh4JGikBGwoLABMOLAIB")) == null) {
                        createChannel(StringDecoder.decode("ChMEEh4JGikBGwoLABMOLAIB"), StringDecoder.decode("ChMEEh4JGg=="), NotificationManager.IMPORTANCE_HIGH);
                    }
                    builder = new Notification.Builder(this.context, StringDecoder.decode("ChMEEh4JGikBGwoLABMOLAIB"));
                } else {
                    if (notificationManager.getNotificationChannel(channelId) == null) {
                        createChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                    }
                    builder = new Notification.Builder(this.context, channelId);
                }
            } else {
                // This branch runs below API 26, and also when the manager is null, producing a
                // builder without a channel.
                builder = new Notification.Builder(this.context);
            }
        }

        /**
         * Reads the id from the built notification, so before build() it returns "" and setSound
         * and setVibrate take their builder branch instead of editing a channel.
         */
        public String getChannelId() {
            String channelId = "";
            if (Build.VERSION.SDK_INT >= 26 && notification != null) {
                channelId = notification.getChannelId();
            }
            return channelId;
        }

        public Builder setSound(Uri sound) {
            if (Build.VERSION.SDK_INT >= 26 && !TextUtils.isEmpty(getChannelId())) {
                NotificationChannel mChannel = notificationManager.getNotificationChannel(getChannelId());
                if (mChannel != null) {
                    mChannel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                }
            } else {
                builder.setSound(sound);
            }

            return this;
        }

        public Builder setWhen(long when) {
            if (Build.VERSION.SDK_INT >= 24) {
                // On API 24 and later the timestamp is shown only if setShowWhen(true) is called,
                // so it is set here alongside the time.
                builder.setShowWhen(true);
            }
            builder.setWhen(when);
            return this;
        }

        public Builder setGroup(String groupKey) {
            if (Build.VERSION.SDK_INT >= 20) {
                builder.setGroup(groupKey);
            }
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            // Stored as well as passed on, so createDefaultHeadsUp can copy the title into its
            // layout; the same holds for contentText and smallIcon.
            this.contentTitle = title;
            builder.setContentTitle(title);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder setContentIntent(PendingIntent contentIntent) {
            builder.setContentIntent(contentIntent);
            return this;
        }

        public Builder setDeleteIntent(PendingIntent deleteIntent) {
            builder.setDeleteIntent(deleteIntent);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.contentText = text;
            builder.setContentText(text);
            return this;
        }

        @Deprecated
        public Builder setPriority(int pri) {
            // Recording the value stops build() from replacing it with PRIORITY_HIGH.
            priority = pri;
            builder.setPriority(pri);
            return this;
        }

        public Builder setVibrate(long[] pattern) {
            if (Build.VERSION.SDK_INT >= 26 && !TextUtils.isEmpty(getChannelId())) {
                NotificationChannel mChannel = notificationManager.getNotificationChannel(getChannelId());
                if (mChannel != null) {
                    mChannel.setVibrationPattern(pattern);
                }
            } else {
                builder.setVibrate(pattern);
            }

            return this;
        }

        public Builder setHeadsUpContentView(RemoteViews remoteViews) {
            // The field is always stored because build() hands it to the helper for the popup;
            // only the builder call depends on API 26.
            this.headsUpView = remoteViews;

            if (Build.VERSION.SDK_INT >= 26) {
                builder.setCustomHeadsUpContentView(remoteViews);
            }
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            if (Build.VERSION.SDK_INT >= 14) {
                builder.setProgress(max, progress, indeterminate);
            }
            return this;
        }

        /**
         * Runs only when no heads-up view was given and a non-zero small icon was set. The title
         * and text are copied at call time, so they should be set first, or the layout gets null
         * text.
         */
        public final void createDefaultHeadsUp() {
            if (headsUpView == null && smallIcon != 0) {
                RemoteViews headsUpContentView = new RemoteViews(
                        context.getPackageName(), Layouts.notification_default_head_up);
                headsUpContentView.setImageViewResource(Ids.img_icon_hide, smallIcon);
                headsUpContentView.setTextViewText(Ids.tv_title_normal, contentTitle);
                headsUpContentView.setTextViewText(Ids.tv_content_normal, contentText);

                setHeadsUpContentView(headsUpContentView);
            }
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            this.smallIcon = icon;
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setDefaults(int defaults) {
            // Recording the value stops build() from replacing it with DEFAULT_ALL.
            this.defaults = defaults;
            builder.setDefaults(defaults);
            return this;
        }

        public Builder setSubText(CharSequence text) {
            // Below API 24 the same text goes into the content-info slot instead.
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setSubText(text);
            } else {
                builder.setContentInfo(text);
            }
            return this;
        }

        /**
         * Returns null until build() has run.
         */
        public Notification getNotification() {
            return notification;
        }

        public NotificationDialogHelper build() {
            // 未设置时使用高优先级和全部默认效果
            if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 26) {
                if (priority == -1) {
                    builder.setPriority(Notification.PRIORITY_HIGH);
                }
                if (defaults == -1) {
                    builder.setDefaults(Notification.DEFAULT_ALL);
                }
            }
            // Each call builds a new Notification and a new helper from the current builder state.
            notification = builder.build();

            if (Build.VERSION.SDK_INT >= 21) {
                // On API 21 and later the notification's heads-up view is set directly, and it may
                // be null. Below 21, a default view is made only for sticky helpers, and it
                // reaches only the helper's popup.
                notification.headsUpContentView = headsUpView;
            } else {
                if (sticky) {
                    createDefaultHeadsUp();
                }
            }
            if (useCustomContent) {
                notification.contentView = contentView;
            }
            if (useBigContent && Build.VERSION.SDK_INT >= 16) {
                notification.bigContentView = bigContentView;
            }
            helper = new NotificationDialogHelper(context, notification, headsUpView);
            helper.sticky = sticky;
            return helper;
        }

        @TargetApi(26)
        public final void createChannel(String channelId, String channelName, int importance) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(channel);
        }
    }

}
