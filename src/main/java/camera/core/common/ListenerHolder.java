/*
 * Keeps one process-wide ViewListener in a static field. VipManager calls
 * getListener().onResult(1) after a login succeeds, so a listener must be set first.
 */
package camera.core.common;

import android.content.Context;
import android.widget.TextView;

public class ListenerHolder {
    public static ViewListener getListener() {
        return listener;
    }

    /**
     * Each call replaces the previous listener.
     */
    public static void setListener(Context context, ViewListener listener) {
        ListenerHolder.listener = listener;
    }

    public static ViewListener listener;

    public interface ViewListener {
        public void bindView(Context context, TextView textView);
        public void onResult(int code);
    }
}
