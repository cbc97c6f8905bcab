package app.notification.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.notification.popup.NotificationPopup;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationDialogHelperTest {

    @Test
    public void stickyNotificationIsPostedAndFloatsForFiveSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The helper asks for the service under its hidden name (StringDecoder decodes nothing): the device
        // here answers that name with the notification service.
        shadowOf(app).setSystemService("ABkWGg0MDRcWGgQL", manager);

        NotificationDialogHelper.Builder builder = new NotificationDialogHelper.Builder(app, null)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("Your picture is ready")
                .setContentText("Tap to see it");
        builder.sticky = true;
        NotificationDialogHelper helper = builder.build();
        helper.showNotification(7);

        Notification posted = shadowOf(manager).getNotification(7);
        assertEquals("Your picture is ready", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tap to see it", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        shadowOf(Looper.getMainLooper()).idle();
        NotificationPopup popup = helper.dialog;
        assertTrue(popup.attached);
        assertEquals("Your picture is ready", ((TextView) popup.findViewById(Ids.tv_title_normal)).getText().toString());
        assertEquals("Tap to see it", ((TextView) popup.findViewById(Ids.tv_content_normal)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(popup.attached);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(popup.attached);
        assertNull(helper.dialog);
    }

    @Test
    public void aSecondStickyNotificationFloatsForItsOwnFiveSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setSystemService("ABkWGg0MDRcWGgQL", app.getSystemService(Context.NOTIFICATION_SERVICE));
        NotificationDialogHelper.Builder builder = new NotificationDialogHelper.Builder(app, null)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("Your picture is ready");
        builder.sticky = true;
        NotificationDialogHelper helper = builder.build();
        helper.showNotification(7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        helper.showNotification(8);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationPopup second = helper.dialog;

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(second.attached);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(second.attached);
    }
}
