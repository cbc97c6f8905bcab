package app.core.startup;

import android.app.Application;
import android.content.Context;

import app.boot.local.LocalBoot;
import common.util.codec.StringDecoder;
import client.core.integration.sdk.config.CrashReportHelper;
import app.core.shared.context.ContextSetup;
import chat.core.feature.router.DeepLinkRouter;
import app.core.shared.tracking.TrackerInit;
import lib.base.common.deeplink.DeepLinkHolder;
import app.core.util.prefs.PrefsUtil;
import app.monitor.state.core.StateMonitor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.corelab.fornax.Fornax;
import org.hera.crash.ndk.ANRCapture;

import app.sdk.core.util.DeviceInfo;
import app.sdk.core.util.ProcessNames;
import app.crash2.CrashReporter;
import app.tags.config.SettingsManager;
import app.settings.keys.SyncFacade;
import sdk.web.kernel.WebKernel;

// Helper to initialize application-level components.
public final class AppInitializer {
    public final ProcessHelper processHelper;

    public static boolean initialized;
    public static final AppInitializer.FirstRunFlags flags;

    public AppInitializer() {
        this.processHelper = new ProcessHelper();
    }

    public static final boolean isInitialized() {
        return initialized;
    }

    public final void init(Application application) {
        SyncFacade.INSTANCE.setTimeoutMillis(10000L);
        CrashReportHelper.setup(application);
        if (!Fornax.Companion.isActive()) {
            LocalBoot.start(application);
        }
        ANRCapture.nativeInit();
        CrashReporter.start();
        WebKernel.INSTANCE.preload();
        DeviceInfo.log(StringDecoder.decode(""));
        SettingsManager.getStatus();
        boolean isMainProcess = processHelper.isMainProcess();
        if (isMainProcess) {
            TrackerInit.init(application);
            ContextSetup.init(application.getApplicationContext());
            DeepLinkHolder.helper.attach(DeepLinkRouter.INSTANCE.createLauncher());
        }
        if (Intrinsics.areEqual(ProcessNames.getProcessName(), Intrinsics.stringPlus(application.getPackageName(), StringDecoder.decode("")))) {
            return;
        }
        if (isMainProcess) {
            BuildersKt.launch$default(CoroutineScopeKt.CoroutineScope(Dispatchers.zL()), null, null, new InitTask(application, this, null), 3, null);
        }
    }

    public final void initDebugOnly(Application application) {
        if (Fornax.Companion.isActive()) {
        }
    }

    public final void initObservers(Application application) {
        StateMonitor.init(application);
        StateMonitor.setListener(AppInitializer::onFlag);
    }

    public static final void onFlag(boolean flag) {
    }

    public final void startFornax(Application application) {
        Fornax.Companion.isActive();
    }

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        flags = new AppInitializer.FirstRunFlags((DefaultConstructorMarker) null);
    }

    public static final class FirstRunFlags {

        public FirstRunFlags() {
        }

        public FirstRunFlags(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean checkFirstRun(Context context) {
            return !AppInitializer.isInitialized() && PrefsUtil.getBoolean(StringDecoder.decode(""), context, StringDecoder.decode(""), true);
        }

        public final void saveFirstRun(Context context) {
            PrefsUtil.putBoolean(StringDecoder.decode(""), context, StringDecoder.decode(""), false);
        }

    }
}
