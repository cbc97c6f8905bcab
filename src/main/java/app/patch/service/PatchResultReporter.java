/*
 * Extends Tinker's default patch reporter so that each patch-phase callback, after the default
 * handling, logs an analytics event with its detail: versions, error message, file type or error
 * code. Every override calls super first, keeping Tinker's own behaviour. onPatchResult also
 * deletes a successfully applied patch file. In the main process it then schedules a process kill
 * thirty seconds later, so the patch is loaded on the next start.
 */
package app.patch.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;
import java.util.Properties;

import common.util.codec.StringDecoder;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;

@SuppressLint("LongLogTag")
public final class PatchResultReporter extends DefaultPatchReporter {
    public PatchResultReporter(Context context) {
        super(context);
    }

    @Override
    public final void onPatchInfoCorrupted(File patchFile, String oldVer, String targetVer) {
        super.onPatchInfoCorrupted(patchFile, oldVer, targetVer);
        // The old and new versions are joined into one extras string.
        EventLogger.logEventWithExtras(StringDecoder.decode(""), StringDecoder.decode(""), oldVer + StringDecoder.decode("") + targetVer);
    }

    @Override
    public final void onPatchDexOptFail(File patchFile, List<File> dexFiles, Throwable error) {
        super.onPatchDexOptFail(patchFile, dexFiles, error);
        EventLogger.logEventWithExtras(StringDecoder.decode(""), StringDecoder.decode(""), error.getMessage());
    }

    @Override
    public final void onPatchTypeExtractFail(File patchFile, File extractTo, String fileName, int fileType) {
        super.onPatchTypeExtractFail(patchFile, extractTo, fileName, fileType);
        EventLogger.logEventWithExtras(StringDecoder.decode(""), StringDecoder.decode(""), String.valueOf(fileType));
    }

    @Override
    public final void onPatchPackageCheckFail(File exceptionFile, int errorCode) {
        super.onPatchPackageCheckFail(exceptionFile, errorCode);
        EventLogger.logEventWithExtras(StringDecoder.decode(""), StringDecoder.decode(""), String.valueOf(errorCode));
    }

    @Override
    public final void onPatchVersionCheckFail(File file, SharePatchInfo patchInfo, String patchFileVersion) {
        super.onPatchVersionCheckFail(file, patchInfo, patchFileVersion);
        EventLogger.logEventWithExtras(StringDecoder.decode(""), StringDecoder.decode(""), patchFileVersion);
    }

    @Override
    public final void onPatchServiceStart(Intent intent) {
        // Delegates only; no event is logged when the service starts.
        super.onPatchServiceStart(intent);
    }

    @Override
    public final void onPatchException(File file, Throwable throwable) {
        super.onPatchException(file, throwable);
        EventLogger.logEventWithExtras(StringDecoder.decode(""), StringDecoder.decode(""), throwable.getMessage());
    }

    @Override
    public final void onPatchResult(File patchFile, boolean z, long cost) {
        super.onPatchResult(patchFile, z, cost);
        // Metadata is read first because the file may be deleted a few lines below.
        Properties properties = PatchUtils.loadPatchProperties(patchFile);
        // The event name depends on the success flag; the extras are null when the file has no
        // readable metadata.
        EventLogger.logEvent(StringDecoder.decode(z ? "" : ""), properties == null ? null : properties.toString());
        // Only a successfully applied file is removed; a failed one stays on disk.
        if (z) patchFile.delete();
        // Runs after both success and failure, but acts only in the main process.
        PatchUtils.killAfterDelayIfNeeded();
    }
}
