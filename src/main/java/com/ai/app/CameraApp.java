package com.ai.app;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import androidx.annotation.AnyThread;
import androidx.annotation.UiThread;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

import app.core.startup.ActivityLauncher;
import app.core.startup.AppContextHolder;
import app.core.startup.AppInitializer;
import app.core.startup.ProcessHelper;
import com.common.app.AppPrefs;
import com.common.app.Attribution;
import com.client.media.picker.PickerConfig;
import common.util.codec.StringDecoder;
import com.common.util.startup.CrashReportFactory;
import com.common.util.startup.StartupHooks;
import client.core.integration.sdk.config.AppInfoSetter;
import com.common.util.tasks.work.AttributionReporter;
import com.common.util.tasks.work.DeferredInit;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.tencent.tinker.entry.ApplicationLike;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.NoWhenBranchMatchedException;

import org.corelab.fornax.Fornax;

import app.crash2.CrashReporter;
import app.patch.loader.TinkerInitializer;
import adjust.permission.AutoPermissionRequester;
import app.sdk.core.SdkFacade;
import app.executor.BackgroundExecutor;
import app.sdk.core.util.ProcessNames;

import app.voice.H5PageActivity;

public final class CameraApp extends TinkerBaseApplication {

    public static final Companion Companion = new Companion();
    public static Application applicationInstance;
    public static ApplicationLike applicationLike;
    public static long FIRST_START_DELAY = 80L;
    public static long registerWakeTime;

    public final ProcessHelper appSdkInit = new ProcessHelper();
    public final AppInitializer agreedInit = new AppInitializer();

    public CameraApp(Application application, int i, boolean z, long l, long l1, Intent intent) {
        super(application, i, z, l, l1, intent);
    }

    @UiThread
    public static final void initKeepAlive() {

        Companion.keepAlive();
    }

    @AnyThread
    public static final Context getGlobalContext() {

        return Companion.getContext();
    }

    private void closeAndroid10Dialog() {

        try {
            final Class<?> firstClass = Class.forName(StringDecoder.decode(""));
            final Constructor<?> ctor = firstClass.getDeclaredConstructor(String.class);
            ctor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Sets a boolean field on the object returned by a static method, via reflection
            final Class<?> targetClass = Class.forName(StringDecoder.decode(""));
            final Method instanceMethod = targetClass.getDeclaredMethod(StringDecoder.decode(""));
            instanceMethod.setAccessible(true);
            final Object instance = instanceMethod.invoke(null);

            final Field flagField = targetClass.getDeclaredField(StringDecoder.decode(""));
            flagField.setAccessible(true);
            flagField.setBoolean(instance, Boolean.TRUE);
        } catch (Exception ignore) {
        }
    }

    /**
     * Account for crash reporter process, or push process
     */
    private boolean isCrashOrPushProcess() {
        final String processName = ProcessNames.getProcessName();
        if (CrashReporter.isSuppressed(processName)
                || StringsKt.endsWith(processName, StringDecoder.decode(""), false)
                || StringsKt.endsWith(processName, StringDecoder.decode(""), false)) {
            return true;
        }
        return false;
    }

    public Context getAppContext() {
        return getApplication();
    }

    @Override
    public void startSplashActivity() {
        ActivityLauncher.launchActivity$default(ActivityLauncher.INSTANCE, getApplication(), false, 2, null);
    }

    @Override
    public Attribution.Type getAttribution(Context context) {
        return Attribution.Companion.resolve(context);
    }

    public PictureSelectorEngine getPictureSelectorEngine() {
        return new PickerConfig();
    }

    @Override
    public Class<? extends Activity>[] activitiesAllowedStartBeforePrivacyAgreementAgreed() {
        return new Class[]{ActivityLauncher.INSTANCE.getLaunchActivityClass(), H5PageActivity.class};
    }

    @Override
    public boolean isPrivacyAgreementAgreed() {
        return !AppInitializer.flags.isPrivacyDisagreed(getApplication());
    }

    @Override
    public void onAttributionComplete(Application application, Attribution.Type attribution, boolean isMainProcess) {
        // 必须调用 super
        switch (attribution) {
            case ORGANIC:
                StringDecoder.decode("");
                break;
            case NON_ORGANIC:
                StringDecoder.decode("");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        super.onAttributionComplete(application, attribution, isMainProcess);

        agreedInit.initDebugOnly(application);

        if (attribution == Attribution.Type.ORGANIC) {
            appSdkInit.initTracking(application);
            appSdkInit.initAnalytics(application);

            agreedInit.initObservers(application);

            AttributionReporter.INSTANCE.report();
        }
    }

    @Override
    public void onBaseContextAttached(Application application, boolean isMainProcess, boolean privacyAgreementAgreed) {
        SdkFacade.initialize(application, 1,
                StringDecoder.decode(""),
                false,
                StringDecoder.decode(""),
                com.qq.e.R.string.app_name,
                2131623936
        );

        super.onBaseContextAttached(application, isMainProcess, privacyAgreementAgreed);

        appSdkInit.setupWebViewSuffix(application);

        TinkerInitializer.init(this);

        StartupHooks.init();
    }

    @Override
    public void onCreate(Application application, boolean isMainProcess, boolean privacyAgreementAgreed) {
        super.onCreate(application, isMainProcess, privacyAgreementAgreed);

        AppPrefs.Companion.init(application);

        applicationInstance = application;
        applicationLike = this;

        final ApplicationInfo appinfo = application.getApplicationInfo();
        if (appinfo != null) {
            application.setTheme(appinfo.theme);
        }

        closeAndroid10Dialog();

        if (isCrashOrPushProcess()) {
            return;
        }

        try {
            CrashReportFactory.init(application);
        } catch (Exception e) {
        }

        appSdkInit.initCrashHandler(application);

        AutoPermissionRequester.setAutoRequestPermission(false);

        final AppInfoSetter infoListener = new AppInfoSetter();
        appSdkInit.setupAppInfo(infoListener);
        appSdkInit.registerCallback(infoListener);

        if (isMainProcess) {
            BackgroundExecutor.getInstance().submit(() -> DeferredInit.init(application));

            EmojiCompat.init(new BundledEmojiCompatConfig(application.getBaseContext()));
        }

        if (SdkFacade.isAppInForeground()) {
            SdkFacade.registerModule(new AppContextHolder(application));
        }
    }

    @Override
    public void onPrivacyAgreementAgreed(Application application, boolean isMainProcess) {
        // 必须调用 super
        super.onPrivacyAgreementAgreed(application, isMainProcess);

        if (isCrashOrPushProcess()) {
            return;
        }

        if (!Fornax.Companion.isActive()) {
            TinkerInitializer.install(this);
            TinkerInitializer.loadPatch();
        }

        agreedInit.init(application);
    }

    public static final class Companion {

        /**
         * @return application context
         */
        @AnyThread
        public final Context getContext() {

            return SdkFacade.getApplication();
        }

        @UiThread
        public final void keepAlive() {
        }
    }
}
