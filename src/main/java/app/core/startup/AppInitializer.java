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
import remote.prefs.PrefsUtil;
import com.privacy.agreement.guard.PrivacyGuard;
import android.app.Activity;
import app.monitor.state.core.StateMonitor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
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
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitTask(application, this, null));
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
            return !AppInitializer.isInitialized() && PrefsUtil.getBoolean2(context, StringDecoder.decode(""), StringDecoder.decode(""), true);
        }

        public final void saveFirstRun(Context context) {
            PrefsUtil.putBoolean(context, StringDecoder.decode(""), StringDecoder.decode(""), false);
        }

        // True until the user agrees on the splash's consent panel.
        public final boolean isPrivacyDisagreed(Context context) {
            return !PrefsUtil.getBoolean2(context, "privacy", "agreed", false);
        }

        // The user agreed: kept, and the consent gate lifts (the app's agreed work runs).
        public final void applyTo(Activity activity) {
            PrefsUtil.putBoolean(activity, "privacy", "agreed", true);
            PrivacyGuard.agree(activity);
        }

    }
}
