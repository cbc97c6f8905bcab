package sdk.update.receiver;


import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;

import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.ads.AdProvider;
import app.settings.keys.BroadcastHelper;
import app.settings.keys.StatusWrapper;
import app.sdk.core.SdkFacade;
import app.sdk.core.util.AppInstallInfo;
import app.storage.files.FileStore;

import sdk.update.AdLoader;
import sdk.update.BaseUpdateWorker;
import sdk.update.ContextCallback;
import sdk.update.model.UpdateInfo;
import sdk.update.model.UpdateInfoLoader;
import app.download.cache.CacheActionReceiver;
import sdk.update.download.CacheCleaner;
import app.download.cache.CacheIndex;
import app.download.cache.DownloadInfo;
import app.download.cache.DownloadInfoStore;
import client.core.integration.sdk.config.DownloadTaskManager;
import sdk.update.LinkLauncher.DirectLinkLauncher;
import sdk.update.LinkLauncher.ExternalLinkLauncher;
import app.common.feature.base.StringResources;
import common.util.codec.StringDecoder;
import app.crash.report.collect.ActivityTracker;
import core.util.ContextRunnable;
import core.util.PrefsStore;
import core.util.RunnableContinuation;
import core.notify.UpdateNotifier;
import core.stats.Analytics;
import core.stats.AnalyticsEvent;
import core.stats.UpdateCleaner;
import core.tracking.UpdateTracker;
import core.init.AppInitializer;
import core.init.DownloadSetup;
import core.net.ApiClient;
import core.net.config.ApiClientFactory;
import core.net.config.ApiConfig;

public class UpdateReceiver extends BroadcastReceiver {

    public static UpdateReceiver instance = new UpdateReceiver();
    public Context appContext;
    public AdProvider config;
    public CancellationTokenSource cancellationSource;
    public ApiClientFactory apiClientFactory;
    public ApiClient apiClient = (apiClientFactory = new ApiClientFactory(new ApiConfig())).withDefaults().build();


    public static UpdateReceiver getInstance() {
        return instance;
    }

    public static Context getAppContext(UpdateReceiver receiver) {
        return receiver.appContext;
    }

    public static List<DownloadInfo> queryPackages(UpdateReceiver receiver) {
        return receiver.collectDownloadInfos();
    }

    public static void scheduleUpdateFor(Context context, DownloadInfo downloadInfo) {
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(downloadInfo.tag, 0);
            UpdateInfo updateInfo = new UpdateInfo(downloadInfo, pkgInfo);
            UpdateReceiver.getInstance().startUpdate(context, updateInfo);
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }
    }

    public static void checkVersionCode(Context context, int newVerCode) {
        handleVersionChange(context, newVerCode);
    }

    public static void cleanUpDailyFiles(final Context context) {
        long lastTime = PrefsStore.getLong(context,
                StringDecoder.decode(""), 0L);
        long curTime = System.currentTimeMillis();
        if (curTime - lastTime > TimeUnit.DAYS.toMillis(1)) {
            CacheCleaner cacheCleaner = getInstance().getConfig().getCacheCleaner();
            if (cacheCleaner != null) {
                cacheCleaner.clearUnUsedFiles(context);
                PrefsStore.putLong(context,
                        StringDecoder.decode(""),
                        System.currentTimeMillis());
            }
        }
    }

    public static void handleVersionChange(Context context, int newVerCode) {
        String packName = context.getPackageName();
        int downloadReason = DownloadInfoStore.getReason(context, packName);
        if (downloadReason == -1) {
            return ;
        }
        int version = DownloadInfoStore.getStatus(context, packName);
        if (version > 0 && newVerCode >= version) {
            String env = SdkFacade.getEnvironment();
            String installer = context.getPackageManager().getInstallerPackageName(packName);
            long lastTime = AppInstallInfo.getPackageLastUpdateTime(context, packName);
            if (System.currentTimeMillis() - lastTime > DateUtils.HOUR_IN_MILLIS) {
                // Skip reporting if the package was updated more than an hour ago.
                DownloadInfoStore.clearInfo(context, packName);
                return;
            }
            long reportTime = SdkFacade.getSessionStart();
            AnalyticsEvent e = AnalyticsEvent.create(StringDecoder.decode(""),
                    env, installer, reportTime, newVerCode, packName);
            Analytics.logEvent(67285109, e, false);
            DownloadInfoStore.clearInfo(context, packName);
            BroadcastHelper.clearAction(context, packName);
        }
    }


    public static void cleanUpFiles(final Context context) {
        cleanUpDailyFiles(context);
    }


    public static class NoUpdateCallback extends ContextCallback<Context> {

        public NoUpdateCallback(Context host) {
            super(host);
        }

        @Override
        public void onResult(Context context, Context result) {
            Toast.makeText(context.getApplicationContext(),
                    context.getString(StringResources.app_update_manual_check_no_update_toast),
                    Toast.LENGTH_SHORT).show();
        }

    }



    public void startUpdate(final Context context, final UpdateInfo pendingInfo) {
        scheduleInstallCleanup(context, pendingInfo);
    }

    public final void scheduleInstallCleanup(final Context context, final UpdateInfo info) {
        if (info.flags == -1 || info.isUpdateAvailable()) {
            return;
        }

        // Run the cleanup ten minutes from now, cancelling any run still pending.
        if (this.cancellationSource != null) {
            this.cancellationSource.cancel();
        }

        this.cancellationSource = new CancellationTokenSource();

        ContextRunnable task = new ContextRunnable(context) {
            @Override
            public void run(final Context context) {

                UpdateCleaner.clear(context, info);

                UpdateTracker.track(context, info);

                AdLoader adLoader = getConfig().getAdLoader();

                if (adLoader != null) {
                    adLoader.clear(context);
                }
            }
        };

        Task.delay(TimeUnit.MINUTES.toMillis(10))
                .continueWith(new RunnableContinuation(task),
                        Task.BACKGROUND_EXECUTOR, this.cancellationSource.getToken());
    }

    public final List<DownloadInfo> collectDownloadInfos() {
        List<StatusWrapper> records = BroadcastHelper.getRecords(appContext);
        List<DownloadInfo> infos = new ArrayList<>();
        for (StatusWrapper record : records) {
            DownloadInfo info = new DownloadInfo(record);
            infos.add(info);
            String pkgName = info.tag;
            String fileKey = DownloadInfoStore.getFileKey(pkgName);
            String savedFingerprint = DownloadInfoStore.getSavedFingerprint(appContext, pkgName);
            // The stored record no longer matches: drop the old task and its file, then save the new record.
            if (!DownloadInfoStore.getFingerprint(info).equals(savedFingerprint)) {
                DownloadTaskManager.getInstance(appContext).cancelTask(appContext, pkgName);
                FileStore.delete(appContext, fileKey);
                DownloadInfoStore.save(appContext, info);
            }
        }
        return infos;
    }

    public boolean tryInstallUpdate(Context context, UpdateInfo info) {
        if (!info.isPlainLink()) {
            return false;
        }
        if (this.config != null && this.config.shouldReload(context, info)) {
            return true;
        }
        boolean launched = new DirectLinkLauncher()
                .launchUrl(context, info, info.link);
        return launched ? launched : new ExternalLinkLauncher().launchUrl(context, info, info.link);
    }

    public void checkForUpdate(final Context context,
                               String flag,
                               @NonNull final BaseUpdateWorker worker,
                               final ContextCallback<List<DownloadInfo>> listCallback,
                               @NonNull final ContextCallback<Context> contextCallback) {
        UpdateNotifier.init(context);
        Pair<UpdateInfo, DownloadInfo> result = UpdateInfoLoader.loadUpdateInfo(context, flag);

        if (result != null && result.first.flags != -1) {
            UpdateScheduler.schedule(context.getApplicationContext(), StringDecoder.decode(""));
        }

        // 如果已有可用结果，那么就马上回调内容
        if (result != null && result.first.isUpdateAvailable()) {
            // 构建bean
            final List<DownloadInfo> beans = new ArrayList<>();

            DownloadInfo info = new DownloadInfo(result.first.versionName, result.first.mirrorUrl, result.first.versionCode, result.first.webUrl,
                    result.first.flags,
                    result.first.title, result.first.description, result.first.fallbackUrl, result.first.link, result.first.signature,
                    result.first.changelog, result.first.sizeLabel, result.first.sha1, result.first.author, result.first.label,
                    result.first.channel, result.first.minSdk, result.first.assetPath, result.first.iconRes, result.first.fileSize);

            beans.add(info);

            if (listCallback != null) {
                listCallback.call(beans);
            }

            worker.checkInBackground(result.first);

            return;
        }

        ContextCallback<Pair<Integer, List<DownloadInfo>>> callback =
                new ContextCallback<Pair<Integer, List<DownloadInfo>>>(context.getApplicationContext()) {
                    @Override
                    public void onResult(final Context context, Pair<Integer, List<DownloadInfo>> result) {
                        if (result.second != null && result.first == 0) { // OK
                            if (listCallback != null) {
                                listCallback.call(result.second);
                            }
                            if (result.second == null || result.second.isEmpty()) {
                                UpdateNotifier.clear(context, null);
                                return;
                            }
                            Pair<UpdateInfo, DownloadInfo> pair =
                                    UpdateInfoLoader.loadUpdateInfo(context, flag);
                            if (pair == null) {
                                UpdateNotifier.clear(context, null);
                                return;
                            }
                            worker.checkInBackground(pair.first);
                        } else if (result.first == -1) { // Error
                            final Context applicationContext = context.getApplicationContext();
                            Task.call(new Callable<Void>() {
                                @Override
                                public Void call() throws Exception {
                                    Toast.makeText(applicationContext,
                                            applicationContext.getString(StringResources.app_update_manual_check_fail_toast),
                                            Toast.LENGTH_SHORT).show();
                                    return null;
                                }
                            }, Task.UI_THREAD_EXECUTOR);
                        } else {
                            contextCallback.call(context);
                        }
                    }
                };

        apiClient.fetch(context, StringDecoder.decode(""), new ApiClient.Callback() {
            @Override
            public void onResult(boolean success, int i, Object obj) {
                if (success) {
                    queryPackages(UpdateReceiver.this);
                }

                List<DownloadInfo> list = null;
                if (obj != null && obj instanceof List<?>) {
                    list = (List<DownloadInfo>) obj;
                }

                if (callback.isMainThread()) {
                    callback.call(Pair.create(i, list));
                } else {
                    Activity activity = ActivityTracker.getCurrent();
                    if (activity != null) {
                        callback.deliverOnActivity(activity, Pair.create(i, list));
                    }
                }
            }
        });
    }


    public Context getContext() {
        return SdkFacade.getContext();
    }

    public int markPackagesUpdated(Context context, List<DownloadInfo> entries, String result) {
        int expectedSuccesses = entries.isEmpty() ? 0 : entries.size();
        DownloadTaskManager taskManager = DownloadTaskManager.getInstance(context);

        if (!entries.isEmpty()) {
            for (DownloadInfo info : entries) {
                if (info.tag.equals(context.getPackageName())) {
                    taskManager.broadcastDownloadEvent(info.tag, result);
                } else {
                    taskManager.addPendingTasks(entries);
                    taskManager.restoreTasks(entries, result);
                }
            }
        } else {
            DownloadInfoStore.clearInfo(context, context.getPackageName());
            taskManager.broadcastDownloadEvent(context.getPackageName(), result);
        }

        return expectedSuccesses;
    }

    public boolean findInstalledUpdate(Context context, String flag, @NonNull BaseUpdateWorker worker) {
        Pair<UpdateInfo, DownloadInfo> result = UpdateInfoLoader.loadUpdateInfo(context, flag);

        if (result == null) {
            return false;
        }

        UpdateInfo info = result.first;
        if (info != null && info.isUpdateAvailable()) {
            worker.checkInBackground(info);
            return true;
        }

        return false;
    }

    public void sendUpdateBroadcast() {
        Context context = getContext();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                String action = intent.getAction();
                if (TextUtils.equals(BroadcastHelper.ACTION_RESULT, action)) {
                    boolean interrupted = intent.getBooleanExtra(StringDecoder.decode(""), false);
                    String eventType = StringDecoder.decode(interrupted ? "" : "");
                    int value = intent.getIntExtra(StringDecoder.decode(""), 0);
                    long id = intent.getLongExtra(StringDecoder.decode(""), 0L);
                    List<DownloadInfo> targets = queryPackages(UpdateReceiver.this);
                    int expectedSuccess = markPackagesUpdated(context, targets, eventType);
                    boolean actualSuccess = containsSelf(context, targets);
                    AnalyticsEvent event = AnalyticsEvent.createResult(
                            eventType, value, id, expectedSuccess, actualSuccess, 0);
                    Analytics.logEvent(67297653, event, true);
                }
                return null;
            }
        });
    }

    public boolean containsSelf(Context context, List<DownloadInfo> beans) {
        for (DownloadInfo info : beans) {
            if (info.tag.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public AdProvider getConfig() {
        return this.config;
    }

    public void init(final Application application, AdProvider config) {
        if (application == null) {
            return;
        }

        if (config == null) {
            return ;
        }

        if (config.getAdLoader() == null) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(""));
        }

        this.appContext = application;
        this.config = config;

        ActivityTracker.register(application);

        if (SdkFacade.isAppInForeground()) {
            DownloadSetup.prepare(application);

            Task.delay(TimeUnit.SECONDS.toMillis(1))
                .continueWith(new Continuation() {
                    @Override
                    public Object then(Task task) throws Exception {
                        return checkInstalledVersion(task);
                    }

                    public Void checkInstalledVersion(Task<Void> task) throws Exception {

                        int versionCode = SdkFacade.getVersionCode();
                        // Report once whenever the stored version code differs from the running one.
                        int lastVersionCode = PrefsStore.getInt(getAppContext(UpdateReceiver.this),
                                StringDecoder.decode(""), 0);
                        if (lastVersionCode != versionCode) {
                            long reportTime = SdkFacade.getSessionStart();
                            if (reportTime > 0) {
                                String env = SdkFacade.getEnvironment();
                                String installer = AppInstallInfo.loadSignatureHash(getAppContext(UpdateReceiver.this));
                                AnalyticsEvent e = AnalyticsEvent.create(StringDecoder.decode(""), env, installer, reportTime, versionCode, getAppContext(UpdateReceiver.this).getPackageName());
                                Analytics.logEvent(67285109, e, false);
                                UpdateReceiver.checkVersionCode(getAppContext(UpdateReceiver.this), versionCode);
                            }
                            PrefsStore.putInt(getAppContext(UpdateReceiver.this),
                                    StringDecoder.decode(""), versionCode);
                        }

                        UpdateReceiver.cleanUpFiles(getAppContext(UpdateReceiver.this));

                        DownloadInfo downloadInfo = DownloadInfoStore.loadDownloadInfo(application, application.getPackageName());

                        if (downloadInfo.state > -1) {
                            UpdateReceiver.scheduleUpdateFor(application, downloadInfo);
                        }

                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR);

            application.registerReceiver(this, new IntentFilter(BroadcastHelper.ACTION_RESULT));

            CacheActionReceiver.register(appContext);
        }


        AppInitializer.initApp(application);
    }

    public UpdateInfo findUpdateInfo(Context context, String pkgName) {
        Pair<UpdateInfo, DownloadInfo> result = UpdateInfoLoader.loadUpdateInfo(context, pkgName);
        if (result == null) {
            return null;
        }
        CacheIndex.Key key = CacheIndex.keyOf(result.second);
        if (!CacheIndex.getInstance(context).isAbsent(key)) {
            return null;
        }
        return result.first;
    }
}
