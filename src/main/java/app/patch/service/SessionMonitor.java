package app.patch.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.sdk.core.SdkFacade;

/**
 * Follows the app's activities for PatchManager: coming back to the foreground asks for a patch check
 * (PatchManager.onComplete keeps it to one per ten minutes), going to the background posts message 5,
 * which broadcasts that the session stopped.
 */
public final class SessionMonitor {
    public static final String ACTION_SESSION_STOPPED = ".patch.SESSION_STOPPED";

    public static volatile boolean registered;
    public static int startedCount;

    public static void startMonitoring() {
        registerCallbacks();
    }

    public static synchronized void registerCallbacks() {
        Application app = SdkFacade.getApplication();
        if (registered || app == null) {
            return;
        }
        registered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedCount++ == 0) {
                    PatchManager.getInstance().onComplete();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedCount > 0 && --startedCount == 0) {
                    PatchManager.getInstance().handler.sendEmptyMessage(5);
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

    public static void sendStoppedBroadcast() {
        Context context = SdkFacade.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context.getPackageName() + ACTION_SESSION_STOPPED);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
