package app.notification.popup;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A view that floats at the top of the screen in a window of its own, above the app's screens.
 */
public class FloatView extends FrameLayout {

    public interface DismissListener {
        void onDismissed();
    }

    public final WindowManager windowManager;
    public DismissListener dismissListener;
    public boolean attached;

    public FloatView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void show() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        try {
            windowManager.addView(this, params);
            attached = true;
        } catch (RuntimeException e) {
            // no overlay permission: the posted notification stays, the popup is left out
        }
    }

    // Slides out upwards, then tells the listener (which takes the view off the window).
    public void dismiss() {
        animate().translationY(-getHeight()).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                } else {
                    removeFromWindow();
                }
            }
        }).start();
    }

    public void dismissImmediately() {
        animate().cancel();
        removeFromWindow();
    }

    public void removeFromWindow() {
        if (attached) {
            attached = false;
            windowManager.removeViewImmediate(this);
        }
    }
}
