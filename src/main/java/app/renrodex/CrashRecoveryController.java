package app.renrodex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.crash.base.AppConfig;
import app.util.CrashUtils;
import common.util.codec.StringDecoder;

/**
 * Keeps the crash loop count of the process: a crash report that was handed on marks a restart, and once
 * the process has run for the checked delay without crashing, the mark and the count of repeated crashes
 * are cleared.
 */
public final class CrashRecoveryController {
    public final Context context;
    public final AppConfig config;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CrashRecoveryController(Context context, AppConfig config) {
        this.context = context;
        this.config = config;
    }

    public void markRestartTime() {
        PrefsHelper.prefs(context).edit().putLong("restart_time", System.currentTimeMillis()).commit();
    }

    public void scheduleCheck(long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                check();
            }
        }, delayMillis);
    }

    public void check() {
        if (PrefsHelper.getLongPref(context, "restart_time", 0) > 0) {
            PrefsHelper.prefs(context).edit().remove("restart_time").commit();
            PrefsHelper.putIntPref(context, StringDecoder.decode("") + CrashUtils.currentProcessName(), 0);
        }
    }
}
