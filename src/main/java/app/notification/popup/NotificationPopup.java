package app.notification.popup;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.notification.dialog.Ids;
import app.notification.dialog.Layouts;

/**
 * The floating heads-up copy of a posted notification: its heads-up view, or the default one filled from the
 * notification's title, text and icon. A tap opens the notification's content intent; an upward swipe
 * dismisses it.
 */
public class NotificationPopup extends FloatView {

    public interface StateDraggingListener {
        void onDragStarted();
    }

    public final Notification notification;
    public StateDraggingListener stateDraggingListener;
    public float downY;
    public boolean dragging;

    public NotificationPopup(Context context, RemoteViews views, Notification notification) {
        super(context);
        this.notification = notification;
        View content;
        if (views != null) {
            content = views.apply(context, this);
        } else {
            content = LayoutInflater.from(context).inflate(Layouts.notification_default_head_up, this, false);
            ((TextView) content.findViewById(Ids.tv_title_normal))
                    .setText(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
            ((TextView) content.findViewById(Ids.tv_content_normal))
                    .setText(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            if (notification.getSmallIcon() != null) {
                ((ImageView) content.findViewById(Ids.img_icon_hide)).setImageIcon(notification.getSmallIcon());
            }
        }
        addView(content);
    }

    public void setStateDraggingListener(StateDraggingListener listener) {
        this.stateDraggingListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                if (!dragging && Math.abs(dy) > 10) {
                    dragging = true;
                    if (stateDraggingListener != null) {
                        stateDraggingListener.onDragStarted();
                    }
                }
                if (dragging) {
                    setTranslationY(Math.min(0, dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        openContent();
                    }
                } else if (-getTranslationY() > getHeight() / 3f) {
                    dismiss();
                } else {
                    animate().translationY(0).setDuration(150).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public final void openContent() {
        PendingIntent intent = notification.contentIntent;
        if (intent != null) {
            try {
                intent.send();
            } catch (PendingIntent.CanceledException e) {
            }
        }
        dismiss();
    }
}
