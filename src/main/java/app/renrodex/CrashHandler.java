package app.renrodex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.crashrecovery.service.CrashRecoveryService;
import org.crashrecovery.service.CrashUploadActivity;

import app.crash.base.AppConfig;
import app.crash.HandlerWrappers;
import app.sdk.core.SdkFacade;
import app.report.CrashReport;
import app.util.CrashUtils;
import app.util.CrashUtils.CrashLevel;
import common.util.codec.StringDecoder;
import crashkit.plugin.api.CrashPlugin;
import crashkit.plugin.api.CrashPlugin.CrashPluginResult;
import crashkit.plugin.api.ReportExtras;

/**
 * 崩溃处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    // Uncaught exception handler
    @VisibleForTesting
    public static CrashHandler instance;
    public static boolean installed;
    public static boolean versionChanged;
    public static long startTimeSeconds = -1;
    // 启动时间
    public static long uptimeSeconds = -1;
    public final Context context;
    public Thread.UncaughtExceptionHandler previousHandler;
    public AppConfig config;
    public CrashRecoveryController recoveryController;
    @VisibleForTesting
    public int crashCount = 0;
    // 崩溃拦截插件集合
    public List<CrashPlugin> plugins;

    public CrashHandler(Context context, AppConfig config) {
        this.context = context;
        this.config = config;
        this.plugins = config.getPlugins();
    }

    public static void ignore(Throwable ignored) {
    }

    public static CrashRecoveryController getRecoveryController(CrashHandler handler) {
        return handler.recoveryController;
    }

    public static Context getContext(CrashHandler handler) {
        return handler.context;
    }

    public static AppConfig getConfig(CrashHandler handler) {
        return handler.config;
    }

    public static void loadNative(CrashHandler handler) {
        handler.loadNativeModule();
    }

    public static void dispatchFor(CrashHandler handler, app.renrodex.CrashReport storage, CrashLevel level) {
        handler.dispatch(storage, level);
    }

    public static boolean isSkippedProcess(@Nullable String procName) {
        if (procName == null)
            procName = CrashUtils.currentProcessName();
        return !TextUtils.isEmpty(procName) && StringDecoder.decode("").equals(procName);
    }

    /**
     * Puts the crash report into the intent and writes the intent once into a parcel.
     */
    public static void putReportExtra(Intent intent, CrashLevel level, app.renrodex.CrashReport storage, AppConfig config) {
        CrashReport report = buildReport(level, storage, config);
        intent.putExtra(StringDecoder.decode(""), report);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.dataSize();
    }

    public static CrashReport buildReport(CrashLevel level, app.renrodex.CrashReport storage, AppConfig config) {
        CrashReport report = new CrashReport();
        report.appId = config.getAppId();
        report.channel = config.getChannel();
        report.crashType = CrashUtils.describeCrash(config.getAppPackageName(), level);
        report.osVersion = config.getOsVersion();
        report.versionCode = String.valueOf(config.getVersionCode());
        report.customData = ReportExtras.collectCustomData(config);
        report.environment = ReportExtras.collectEnvironment(config);
        report.storage = storage;
        return report;
    }

    public static void install(AppConfig config) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread())
            return;
        if (installed)
            return;
        installed = true;
        instance = new CrashHandler(config.getApplication(), config);
        instance.start();
    }

    public static void initIfAllowed(AppConfig info) {
        if (isSkippedProcess(info.getProcessName()))
            return;
        CrashHandler.install(info);
    }

    /**
     * Wraps the current default handler with the installed handler's config.
     */
    public static void wrapDefaultHandler() {
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultHandler == null) {
            Log.w(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return;
        }
        CrashHandler handler = instance;
        if (handler != null) {
            AppConfig handlerConfig = handler.config;
            if (handlerConfig != null) {
                String name = defaultHandler.getClass().getName();
                if (name.contains(StringDecoder.decode(""))) {
                    Log.w(StringDecoder.decode(""),
                            StringDecoder.decode("") + name);
                } else {
                    Log.w(StringDecoder.decode(""),
                            StringDecoder.decode("") + name);
                }
                Thread.setDefaultUncaughtExceptionHandler(HandlerWrappers.wrapWithConfig(defaultHandler, handlerConfig));
                return;
            }
        }
        Log.w(StringDecoder.decode(""),
                StringDecoder.decode(""));
        if (!isSkippedProcess(null)) {
            throw new AssertionError(StringDecoder.decode(""));
        }
    }

    public static void report(Throwable throwable) {
        CrashHandler.instance.reportException(throwable);
    }

    /**
     * Reports a caught exception. Matching exceptions are dispatched right away,
     * others are reported in the background if reporting is available.
     */
    public final void reportException(Throwable throwable) {
        if (throwable.getClass().getName().startsWith(StringDecoder.decode(""))) {
            dispatch(createReport(Thread.currentThread(), throwable), CrashLevel.WRAPPED);
        } else if (PrefsHelper.isAvailable(context)) {
            Task.callInBackground(new Callable<Void>() {
                public Void call() throws Exception {
                    app.renrodex.CrashReport storage = createReport(null, throwable);
                    dispatchFor(CrashHandler.this, storage, CrashLevel.NON_FATAL);
                    getRecoveryController(CrashHandler.this).scheduleCheck(20000);
                    return null;
                }
            });
        }
    }

    /**
     * Copies the report's data and metadata into the archive directory.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public final void archiveReport(app.renrodex.CrashReport resourceCache) {
        try {
            String dirName = resourceCache.getCacheDir().getName();
            File archivedDir = new File(CacheFileManager.getSubDir(context, true), dirName);
            if (!archivedDir.exists()) {
                if (!archivedDir.mkdir()) {
                    return;
                }
            }
            try {
                byte[] bytes = resourceCache.getWriter().getBlob(StringDecoder.decode(""));
                if (bytes != null) {
                    CrashUtils.writeBytes(bytes, new File(archivedDir, StringDecoder.decode("")));
                }
            } catch (Throwable ignore) {
            }
            CrashUtils.writeBytes(((app.renrodex.CrashReport.CacheWriter) resourceCache.getWriter()).serializeMeta(), new File(archivedDir, StringDecoder.decode("")));
        } catch (Throwable ignore) {
        }
    }

    /**
     * Creates a report for the throwable and lets every plugin add to it.
     */
    @VisibleForTesting
    public app.renrodex.CrashReport createReport(@Nullable Thread thread, Throwable throwable) {
        app.renrodex.CrashReport storage = CrashInfoFactory.create(context, throwable);
        for (CrashPlugin plugin : plugins) {
            try {
                plugin.onReportCreated(storage, thread, throwable);
            } catch (Throwable ignore) {
            }
        }
        return storage;
    }

    /**
     * Load native module.
     */
    public final void loadNativeModule() {
        try {
            Class clazz = Class.forName(StringDecoder.decode(""));
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(""), Context.class, String.class, String.class);
            method.invoke(clazz, context, CacheFileManager.getPrivateDir(context).getAbsolutePath(), CrashUtils.currentProcessName());
        } catch (ClassNotFoundException ignore) {
            //reports nothing if native module is absent.
        } catch (Throwable ignore) {
            CrashHandler.ignore(ignore);
        }
    }

    /**
     * Initialize an configured CrashHandler, and set as the default handler.
     */
    public final void start() {
        startTimeSeconds = System.currentTimeMillis() / 1000;
        uptimeSeconds = SystemClock.uptimeMillis() / 1000;
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(config.isDebugBuild()
                ? HandlerWrappers.wrapWithFilter(this, config.getLogger()) : this);
        recoveryController = new CrashRecoveryController(context, config);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int oldVersionCode = getConfig(CrashHandler.this).getVersionCode();
                versionChanged = PrefsHelper.saveIfChanged(getContext(CrashHandler.this), getConfig(CrashHandler.this).getOsVersion(), oldVersionCode);
                if (versionChanged) {
                    long now = System.currentTimeMillis();
                    PrefsHelper.commitLong(getContext(CrashHandler.this), now);
                } else {
                    getRecoveryController(CrashHandler.this).scheduleCheck(5000);
                }
                Task.callInBackground(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        loadNative(CrashHandler.instance);
                        return null;
                    }
                });
                long delayRunMillis = TimeUnit.SECONDS.toMillis(30);
                //noinspection unchecked
                Task.delay(delayRunMillis).continueWith(new Continuation() {
                    @Override
                    @SuppressWarnings("ResultOfMethodCallIgnored")
                    public Object then(Task task) throws Exception {
                        try {
                            CacheFileManager.deleteExpiredFiles(getContext(CrashHandler.this));
                            if (versionChanged) {
                                CacheFileManager.clearAllStorage(getContext(CrashHandler.this));
                            }
                        } catch (Throwable ignore) {
                        }
                        return null;
                    }
                });
            }
        });
    }

    /**
     * Report crash.
     */
    public final void dispatch(app.renrodex.CrashReport storage, CrashLevel level) {
        if (config.isReleaseBuild() && level != CrashLevel.NON_FATAL) {
            // Report the exception in the CrashUploadActivity
            Intent intent = new Intent(context, CrashUploadActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            putReportExtra(intent, level, storage, config);
            try {
                context.startActivity(intent);
                //mark restart timestamp.
                recoveryController.markRestartTime();
            } catch (Throwable thr) {
            }
        } else {
            Intent recoveryIntent = new Intent(context, CrashRecoveryService.class);
            putReportExtra(recoveryIntent, level, storage, config);
            try {
                context.startService(recoveryIntent);
                //mark restart timestamp.
                recoveryController.markRestartTime();
            } catch (Throwable ignore) {
            }
        }
    }

    public final CrashPluginResult runPlugins(Thread thread, Throwable error) {
        boolean killRequested = false;
        boolean handled = false;
        for (CrashPlugin plugin : plugins) {
            CrashPluginResult result = CrashPluginResult.KILL_DELAYED;
            try {
                result = plugin.onCrash(thread, error);
            } catch (Throwable ignore) {
            }
            switch (result) {
                case KILL_DELAYED:
                    break;
                case KILL_NOW:
                    killRequested = true;
                    break;
                case HANDLED:
                    handled = true;
                    break;
            }
        }
        if (killRequested) {
            Process.killProcess(Process.myPid());
        }
        return handled ? CrashPluginResult.HANDLED : CrashPluginResult.KILL_DELAYED;
    }

    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
        CrashPluginResult result = CrashPluginResult.KILL_NOW;
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        if (t != null) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + t.getId(), e);
        } else {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        try {
            result = handleCrash(t, e);
        } catch (Throwable thr) {
            if (config.isEnabled()) {
                try {
                    Bundle params = new Bundle();
                    params.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                    params.putString(StringDecoder.decode(""), CrashUtils.currentProcessName());
                    params.putString(StringDecoder.decode(""), thr.getClass().getName());
                    SdkFacade.dispatchEvent(StringDecoder.decode(""), 67247477, params);
                } catch (Throwable ignore) {
                }
            }
        }
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        switch (result) {
            case KILL_NOW:
                Process.killProcess(Process.myPid());
                break;
            case KILL_DELAYED:
                try {
                    Thread.sleep(3000);
                } catch (Throwable ignore) {
                }
                Process.killProcess(Process.myPid());
                break;
        }
    }

    /**
     * Counts rapidly repeated crashes of the current process and logs an event
     * while the count is at most 10.
     */
    @VisibleForTesting
    public void recordCrash(long delta, boolean shouldIgnore) {
        final String procName = CrashUtils.currentProcessName();
        String key = StringDecoder.decode("") + procName;
        int count = 0;
        int previousCount = PrefsHelper.getIntPref(context, key, 0);
        if (shouldIgnore) {
            count = previousCount + 1;
        }
        PrefsHelper.putIntPref(context, key, count);
        if (count <= 10) {
            try {
                Bundle params = new Bundle();
                params.putString(StringDecoder.decode(""), procName);
                params.putLong(StringDecoder.decode(""), delta);
                SdkFacade.dispatchEvent(StringDecoder.decode(""), 67301749, params);
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * 开始处理崩溃
     *
     * @param thread 发生崩溃的线程
     * @param error  异常对象
     */
    @VisibleForTesting
    public CrashPluginResult handleCrash(Thread thread, Throwable error) {
        // 记录当前时间
        final long now = System.currentTimeMillis();
        // 读取最后一次发生崩溃的时间
        final long last = PrefsHelper.getLongPref(context, StringDecoder.decode(""), 0);
        // 记录当前时间为崩溃时间
        PrefsHelper.commitLongSecondary(context, now);
        // 计算两次崩溃相隔的时间
        final long delta = now - last;
        // 不超过10秒是频繁发生的崩溃，此时需要舍弃
        final boolean shouldIgnore = (delta <= TimeUnit.SECONDS.toMillis(10));
        // 记录这个崩溃
        recordCrash(delta, shouldIgnore);
        // 同时将崩溃处理的责任委派给崩溃拦截插件
        CrashPluginResult pluginResult = runPlugins(thread, error);
        if (pluginResult == CrashPluginResult.HANDLED) {
            return CrashPluginResult.HANDLED;
        }
        crashCount += 1;
        if (error != null && !shouldIgnore) {
            app.renrodex.CrashReport storage = createReport(thread, error);
            dispatch(storage, CrashLevel.UNCAUGHT);
            archiveReport(storage);
            // notify all plugins that current thread is about to be killed.
            notifyPlugins();
            return CrashPluginResult.KILL_DELAYED;
        } else {
            if (crashCount == 1) {
                return CrashPluginResult.KILL_NOW;
            } else {
                if (previousHandler != null && !(previousHandler instanceof CrashHandler)) {
                    previousHandler.uncaughtException(thread, error);
                }
                return CrashPluginResult.HANDLED;
            }
        }
    }

    public final void notifyPlugins() {
        for (CrashPlugin plugin : plugins) {
            try {
                plugin.onRecover();
            } catch (Throwable ignore) {
            }
        }
    }
}
