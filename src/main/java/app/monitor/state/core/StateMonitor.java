package app.monitor.state.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Watches whether the app is in the foreground (any activity started) and tells the listener on each change.
public final class StateMonitor {

    public interface Listener {
        void onChanged(boolean foreground);
    }

    public static volatile Listener listener;
    public static int started;
    public static boolean installed;

    public static void setListener(Listener l) {
        listener = l;
    }

    private static void changed(boolean foreground) {
        Listener l = listener;
        if (l != null) {
            l.onChanged(foreground);
        }
    }

    public static synchronized void init(Application application) {
        if (installed) {
            return;
        }
        installed = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (started++ == 0) {
                    changed(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (started > 0 && --started == 0) {
                    changed(false);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
