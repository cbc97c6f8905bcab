/*
 * Static helpers shared by the patch manager and the reporters, wrapping Tinker utilities. They
 * read the tinker id from the manifest and from patch metadata, and check a downloaded file
 * against a record's md5. They also load patch package properties, detect a running patch service
 * and kill the process after a delay. Ids from both sources pass through stripTinkerIdPrefix, so
 * they come back in the same form.
 */
package app.patch.service;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.io.File;
import java.util.Properties;

import app.sdk.core.SdkFacade;
import app.sdk.core.util.Md5Util;
import common.util.codec.StringDecoder;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

public class PatchUtils {

    public static String getManifestTinkerId() {
        return stripTinkerIdPrefix(ShareTinkerInternals.getManifestTinkerID(SdkFacade.getContext()));
    }

    public static boolean isPatchFileLoaded() {
        // Answers by asking Tinker whether its patch service is running for the SDK context.
        return TinkerServiceInternals.isTinkerPatchServiceRunning(SdkFacade.getContext());
    }

    /**
     * 读取补丁包版本信息
     */
    public static String readPatchVersion(File patchFile) {
        String patchVersion = "";
        Properties props = ShareTinkerInternals.fastGetPatchPackageMeta(patchFile);
        if (props != null) {
            // Reads one property from the package metadata, defaulting to empty, then strips the
            // prefix; a file without metadata yields an empty string.
            String tinkerIdStripped = props.getProperty(StringDecoder.decode("")
                    , "");
            patchVersion = stripTinkerIdPrefix(tinkerIdStripped);
        }
        return patchVersion;
    }

    public static boolean isPatchFileValid(File patchFile, PatchManager.PatchRecord patchInfo) {
        if (patchInfo != null && patchInfo.valid) {
            // The file is hashed only for a valid record and a file that passes Tinker's
            // legal-file check; any failed step returns false.
            if (SharePatchFileUtil.isLegalFile(patchFile)) {
                return patchInfo.md5.equals(Md5Util.md5File(patchFile));
            }
        }
        return false;
    }

    public static Properties loadPatchProperties (File patchFile) {
        return ShareTinkerInternals.fastGetPatchPackageMeta(patchFile);
    }

    public static void killProcess() {
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }

    @NonNull
    public static String readPatchMd5(ApplicationLike patchApp) {
        // The current Tinker version names both the version directory and the info file inside it;
        // with no current version, empty is returned without touching the disk.
        String baseVersion = TinkerApplicationHelper.getCurrentVersion(patchApp);
        if (!TextUtils.isEmpty(baseVersion)) {
            File patchDir = TinkerApplicationHelper.getTinkerPatchDirectory(patchApp);
            File versionFile = new File(patchDir, SharePatchFileUtil.getPatchVersionDirectory(baseVersion));
            return readPatchVersion(new File(versionFile, SharePatchFileUtil.getPatchVersionFile(baseVersion)));
        }
        return "";
    }

    public static void killAfterDelayIfNeeded() {
        // Only the main process schedules the kill; other processes return at once.
        if (Tinker.with(SdkFacade.getContext()).isMainProcess()) {
            new Thread() {
                @Override
                public final void run() {
                    // The wait runs on a new thread, so the caller returns at once and the process
                    // is killed thirty seconds later.
                    SystemClock.sleep(30000L);
                    PatchUtils.killProcess();
                }
            }.start();
        }
    }

    public static String[] getSupportedAbis() {
        // SUPPORTED_ABIS exists from API 21; older devices report at most two ABIs through the
        // older fields.
        if (Build.VERSION.SDK_INT >= 21) return Build.SUPPORTED_ABIS;
        final String[] res = new String[2];
        res[0] = Build.CPU_ABI;
        res[1] = Build.CPU_ABI2;
        return res;
    }

    @NonNull
    public static String stripTinkerIdPrefix(@Nullable String rawId) {
        if (rawId == null) return "";
        final String prefix = StringDecoder.decode("");
        // Drops the first 10 characters only when the id starts with the prefix and is longer than
        // 10; a 14-character prefixed id returns its last 4 characters, a shorter or unprefixed id
        // is returned unchanged, and null becomes empty.
        return (rawId.startsWith(prefix) && rawId.length() > 10) ? rawId.substring(10) : rawId;
    }
}
