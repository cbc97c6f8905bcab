package app.patch.loader;

import android.content.Context;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import app.patch.service.LogForwarder;
import app.patch.service.PatchManager;
import app.patch.service.PatchResultReporter;
import app.patch.service.PatchUpgradeReporter;
import app.patch.service.PatchUtils;
import app.sdk.core.util.NativeLibLoader;

/**
 * The hot patch's start: init hands the ApplicationLike to PatchManager, install sets Tinker up with the
 * app's reporters, loadPatch starts PatchManager's work on its thread.
 */
public final class TinkerInitializer {

    public static ApplicationLike applicationLike;

    public static void init(ApplicationLike appLike) {
        applicationLike = appLike;
        PatchManager manager = PatchManager.getInstance();
        manager.applicationLike = appLike;
        NativeLibLoader.setLoader(new LogForwarder(manager));
        PatchManager.registerPatchListeners();
    }

    public static void install(ApplicationLike appLike) {
        if (Tinker.isTinkerInstalled()) {
            return;
        }
        Context context = appLike.getApplication();
        TinkerInstaller.install(appLike, new PatchUpgradeReporter(context), new PatchResultReporter(context),
                new DefaultPatchListener(context), DefaultTinkerResultService.class, new UpgradePatch());
    }

    public static void loadPatch() {
        PatchManager.getInstance().handler.sendEmptyMessage(1);
    }

    // A library from the loaded patch when it has one for this ABI, else the installed one.
    public static void loadLibrary(String libraryName) {
        ApplicationLike appLike = applicationLike;
        boolean loaded = false;
        if (appLike != null) {
            try {
                loaded = TinkerApplicationHelper.loadLibraryFromTinker(appLike, "lib/" + PatchUtils.getSupportedAbis()[0], libraryName);
            } catch (UnsatisfiedLinkError ignored) {
            }
        }
        if (!loaded) {
            System.loadLibrary(libraryName);
        }
    }
}
