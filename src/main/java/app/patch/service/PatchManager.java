/*
 * Drives the patch lifecycle on a private worker thread. It reads the expected patch version and
 * md5 from SDK properties and decides whether that patch still needs installing. It downloads the
 * patch when the local copy is missing or mismatched, then hands a verified file to Tinker. Every
 * trigger (foreground completion, the SDK event listener, a finished download) becomes a handler
 * message, so checks run one at a time on the worker's looper. onComplete throttles checks to one
 * per ten minutes while the app is in the foreground, and the single instance is reached through
 * getInstance.
 */
package app.patch.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tinker.entry.ApplicationLike;

import java.io.File;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import app.patch.listener.PatchCompleteListener;
import app.patch.listener.PatchInfo;
import app.sdk.core.SdkFacade;
import app.sdk.core.util.Md5Util;
import common.util.codec.StringDecoder;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

public final class PatchManager implements Handler.Callback, PatchCompleteListener<ApplicationLike> {

    /**
     * Bound to the worker thread's looper with this manager as callback, so every what-code sent
     * here is dispatched by handleMessage on that thread.
     */
    public final Handler handler;

    public ApplicationLike applicationLike;
    /**
     * Installed patch value, read lazily by message 1 through readPatchMd5 and reused afterwards.
     */
    public String patchVersion;
    /**
     * Elapsed-realtime millis of the last scheduled check; zero or less lets the next onComplete
     * schedule a check immediately.
     */
    public long lastCheckTime;

    public String tinkerId;
    public String installedMd5;

    /**
     * The worker thread is started before the handler is built, because HandlerThread.getLooper
     * returns null for a thread that is not running.
     */
    public PatchManager() {
        HandlerThread workThread = new HandlerThread(StringDecoder.decode(""));
        workThread.start();
        this.handler = new Handler(workThread.getLooper(), this);
    }

    public PatchManager(byte unused) {
        this();
    }

    @Nullable
    public final String getTinkerId() {
        // stripTinkerIdPrefix never returns null, so after the first call the stored value is
        // reused and the manifest is not read again.
        if (this.tinkerId == null) {
            return this.tinkerId = PatchUtils.getManifestTinkerId();
        }
        return this.tinkerId;
    }

    /**
     * 读取补丁信息封装为 PatchRecord。
     * 若 version 或 md5 为空，返回 null。
     */
    public final PatchRecord buildPatchInfo() {
        final String tid = getTinkerId();
        // Both keys are the tinker id plus a fixed suffix, so each build has its own version and
        // md5 entries; a missing entry comes back as null, and the method then returns null.
        final String version = SdkFacade.getProperty(StringDecoder.decode(""), tid + StringDecoder.decode(""), null);
        final String md5 = SdkFacade.getProperty(StringDecoder.decode(""), tid + StringDecoder.decode(""), null);
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(md5))
            return null;
        return new PatchRecord(this.applicationLike, version, md5, this.installedMd5);
    }

    public final void checkAndApplyPatch() {
        final PatchRecord patchInfo = buildPatchInfo();
        if (patchInfo != null) {
            // Logs the validity flag with all four compared values for every record found,
            // including records that are then skipped.
            EventLogger.logEventWithExtras(StringDecoder.decode(""), String.valueOf(patchInfo.valid), patchInfo.version + StringDecoder.decode("") + patchInfo.md5 + StringDecoder.decode("") + patchInfo.baseVersion + StringDecoder.decode("") + patchInfo.storedMd5);
        }
        if (patchInfo != null && patchInfo.valid) {
            final Context context = SdkFacade.getContext();
            // The local file name is the md5 of the version string, so each version maps to one
            // cached file in the patch directory.
            final File file = new File(getPatchDirectory(context), Md5Util.md5String(patchInfo.version));
            if (PatchUtils.isPatchFileValid(file, patchInfo)) {
                applyPatch(file);
            } else {
                // This manager is the callback, and its onFileReady posts message 4, which reruns
                // this check so a file whose md5 now matches gets applied.
                FileDownloader.download(patchInfo, file, this);
                EventLogger.logEvent(StringDecoder.decode(""), patchInfo.md5);
            }
        }
    }

    public final void applyPatch(@NonNull File patchFile) {
        // While Tinker's patch service is running, installing is skipped and lastCheckTime is
        // reset so the next onComplete is not throttled.
        if (PatchUtils.isPatchFileLoaded()) {
            this.lastCheckTime = 0L;
            return;
        }
        final Properties properties = PatchUtils.loadPatchProperties(patchFile);
        EventLogger.logEvent(StringDecoder.decode(""), properties != null ? properties.toString() : null);
        TinkerInstaller.onReceiveUpgradePatch(SdkFacade.getContext(), patchFile.getAbsolutePath());
    }

    @Override
    public final void onComplete() {
        if (!SdkFacade.isAppInForeground())
            return;
        final long now = SystemClock.elapsedRealtime();
        final long passed = now - this.lastCheckTime;
        final long interval = TimeUnit.MINUTES.toMillis(10L);
        // Example: after a check scheduled at 100000 ms, a call at 400000 ms does nothing, since
        // only 300000 of the required 600000 ms have passed; a call at 700000 ms schedules again.
        if (this.lastCheckTime <= 0 || passed >= interval) {
            this.lastCheckTime = now;
            // Removing any pending message first collapses repeated calls into a single check that
            // runs five seconds later.
            this.handler.removeMessages(2);
            this.handler.sendEmptyMessageDelayed(2, 5000L);
        }
    }

    @Override
    public final void onFileReady(File patchFile) {
        // Logs the version from the file's metadata, then posts message 4 so the check runs again
        // on the worker thread.
        EventLogger.logEvent(StringDecoder.decode(""), PatchUtils.readPatchVersion(patchFile));
        handler.sendMessage(handler.obtainMessage(4));
    }

    @Override
    public final boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            // Sets page info from the tinker id and the installed patch value, then monitors the
            // session and asks for a throttled check if the app is in the foreground.
            case 1:
                final String tid = getTinkerId();
                if (this.patchVersion == null)
                    this.patchVersion = PatchUtils.readPatchMd5(this.applicationLike);
                EventLogger.setPageInfo(tid, this.patchVersion);
                if (SdkFacade.isAppInForeground()) {
                    SessionMonitor.startMonitoring();
                    onComplete();
                }
                break;
            // The timer, the SDK event and a finished download all lead to the same check.
            case 2:
            case 3:
            case 4:
                checkAndApplyPatch();
                break;
            case 5:
                SessionMonitor.sendStoppedBroadcast();
                break;
            // Any other what-code throws, with the code appended to the message.
            default:
                throw new UnsupportedOperationException(new StringBuilder(StringDecoder.decode("")).append(msg.what).toString());
        }
        return true;
    }

    /**
     * Snapshot of a patch described by SDK properties, compared against what is installed; every
     * field except storedMd5 is fixed at construction.
     */
    public static final class PatchRecord implements PatchInfo {
        public final boolean valid;
        public final String md5;
        public final String version;
        public final String baseVersion;
        public String storedMd5;

        public PatchRecord(ApplicationLike application, String patchVersion, String patchMd5, String installedMd5) {
            version = patchVersion;
            md5 = patchMd5;
            baseVersion = TinkerApplicationHelper.getCurrentVersion(application);
            storedMd5 = installedMd5;
            // Valid needs a non-empty version and md5, and the md5 must differ from Tinker's
            // current version and from the installed md5 whenever those are set. Example: a
            // current version equal to the patch md5 means the patch is already in place, so valid
            // is false.
            valid = !TextUtils.isEmpty(patchVersion) && !TextUtils.isEmpty(patchMd5) && (TextUtils.isEmpty(baseVersion) || !baseVersion.equals(patchMd5)) && (TextUtils.isEmpty(installedMd5) || !installedMd5.equals(patchMd5));
        }

        @Override
        public final String getVersion() {
            return version;
        }

        @Override
        public final String getMd5() {
            return md5;
        }

        @Override
        public final String toString() { return ""; }
    }

    public static File getPatchDirectory(Context context) {
        // A failed mkdirs is only logged; the path is returned anyway, so callers can receive a
        // directory that does not exist.
        final File patchDir = new File(context.getFilesDir(), StringDecoder.decode(""));
        if (!patchDir.exists() && !patchDir.mkdirs())
            EventLogger.logEvent(StringDecoder.decode(""), null);
        return patchDir;
    }

    public static void registerPatchListeners() {
        // The registered listener posts message 3 when the SDK reports its event.
        SdkFacade.reportError(new PatchEventListener(), StringDecoder.decode(""));
    }

    public static final class SingletonHolder {
        /**
         * The holder class delays creating the manager, and so its worker thread, until
         * getInstance first runs; JVM class initialisation makes that happen once.
         */
        public static final PatchManager INSTANCE = new PatchManager((byte) 0);
    }

    public static PatchManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static void scheduleProcessRestart() {
        SessionMonitor.registerCallbacks();
    }

}
