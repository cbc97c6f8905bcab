package com.privacy.agreement.guard;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The consent gate. Until the user agrees, only the activities the app allows (the splash and its web
 * page) may start: any other is finished and the splash shown instead. Agreeing (now, or at an earlier
 * start) lifts the gate and runs the app's agreed work once per process.
 */
public final class PrivacyGuard {

    public interface Callback {
        boolean isAgreed();

        void onAgreed();

        Class<? extends Activity>[] getActivities();

        void onShowSplash(Context context);
    }

    public static volatile Callback callback;
    public static volatile boolean started;
    public static Application installedOn;

    public static void register(Callback cb) {
        callback = cb;
    }

    public static boolean isAllowed(Class<?> activityClass) {
        Callback cb = callback;
        if (cb == null || started || cb.isAgreed()) {
            return true;
        }
        Class<? extends Activity>[] allowed = cb.getActivities();
        if (allowed != null) {
            for (Class<? extends Activity> cls : allowed) {
                if (cls != null && cls.isAssignableFrom(activityClass)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static synchronized void init(Application application) {
        if (installedOn == application) {
            return;
        }
        installedOn = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!isAllowed(activity.getClass())) {
                    activity.finish();
                    callback.onShowSplash(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    // The user had agreed before this start: the gate is off and the app's agreed work runs.
    public static void start(Application application) {
        lift();
    }

    // The user agrees now (on the splash): the same, once.
    public static void agree(Context context) {
        lift();
    }

    private static void lift() {
        synchronized (PrivacyGuard.class) {
            if (started) {
                return;
            }
            started = true;
        }
        Callback cb = callback;
        if (cb != null) {
            cb.onAgreed();
        }
    }
}
