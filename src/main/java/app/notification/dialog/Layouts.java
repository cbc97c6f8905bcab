package app.notification.dialog;

import com.ai.app.R;

/**
 * Layout ids of the notification views.
 */
public final class Layouts {

    public static final int notification_default_head_up = R.layout.notification_default_head_up;
}
