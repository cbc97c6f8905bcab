/*
 * Extends Tinker's default load reporter so that load-phase problems are logged as analytics
 * events after the default handling: interpreted mode, missing files, package check failures,
 * exceptions and md5 mismatches. Each override calls super first. The remaining overrides only
 * delegate, so Tinker's behaviour, including retryPatch's answer, is unchanged.
 */
package app.patch.service;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;

import common.util.codec.StringDecoder;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;

/**
 * 补丁事件上报回调
 */
@SuppressLint("LongLogTag")
public final class PatchUpgradeReporter extends DefaultLoadReporter {
    public PatchUpgradeReporter(Context context) {
        super(context);
    }

    @Override
    public final void onLoadInterpret(int type, Throwable error) {
        super.onLoadInterpret(type, error);
        // The throwable may be null here, so its message is guarded and logged as null.
        EventLogger.logEvent(StringDecoder.decode(""), error != null ? error.getMessage() : null);
    }

    @Override
    public final boolean retryPatch() {
        // Returns whatever the default reporter decides about retrying.
        return super.retryPatch();
    }

    @Override
    public final void onLoadFileNotFound(File file, int fileType, boolean isDirectory) {
        super.onLoadFileNotFound(file, fileType, isDirectory);
        // Logs the missing path and Tinker's file type code as extras.
        EventLogger.logEventWithExtras(StringDecoder.decode(""), file.getAbsolutePath(), String.valueOf(fileType));
    }

    @Override
    public final void onLoadPackageCheckFail(File patchFile, int errorCode) {
        super.onLoadPackageCheckFail(patchFile, errorCode);
        EventLogger.logEvent(StringDecoder.decode(""), String.valueOf(errorCode));
    }

    @Override
    public final void onLoadException(Throwable error, int errorCode) {
        super.onLoadException(error, errorCode);
        // The error code goes first and the message second; the message is null when no throwable
        // is given.
        EventLogger.logEventWithExtras(StringDecoder.decode(""), String.valueOf(errorCode), error != null ? error.getMessage() : null);
    }

    @Override
    public final void onLoadFileMd5Mismatch(File file, int fileType) {
        super.onLoadFileMd5Mismatch(file, fileType);
        // Same shape as the missing-file event: path plus file type code.
        EventLogger.logEventWithExtras(StringDecoder.decode(""), file.getAbsolutePath(), String.valueOf(fileType));
    }

    @Override
    public final void onLoadPatchListenerReceiveFail(File patchFile, int errorCode) {
        super.onLoadPatchListenerReceiveFail(patchFile, errorCode);
    }

    @Override
    public final void onLoadResult(File patchDirectory, int loadCode, long cost) {
        super.onLoadResult(patchDirectory, loadCode, cost);
    }

    @Override
    public final void checkAndCleanPatch() {
        super.checkAndCleanPatch();
    }

    @Override
    public final void onLoadPatchInfoCorrupted(String oldVersion, String newVersion, File patchInfoFile) {
        super.onLoadPatchInfoCorrupted(oldVersion, newVersion, patchInfoFile);
    }

    @Override
    public final void onLoadPatchVersionChanged(String oldVersion, String newVersion, File patchDirectory, String currentPatchName) {
        super.onLoadPatchVersionChanged(oldVersion, newVersion, patchDirectory, currentPatchName);
    }
}
