package app.patch.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;
import java.util.Properties;

import common.util.codec.StringDecoder;
import lib.hotfix.core.patch.report.AbstractResultService;

@SuppressLint("LongLogTag")
public final class PatchResultReporter extends AbstractResultService {
    public PatchResultReporter(Context context) {
        super(context);
    }

    @Override
    public final void onPatchInfoCorrupted(File patchFile, String oldVer, String targetVer) {
        super.onPatchInfoCorrupted(patchFile, oldVer, targetVer);
        EventLogger.logEventWithExtras(StringDecoder.decode(""), StringDecoder.decode(""), oldVer + StringDecoder.decode("") + targetVer);
    }

    @Override
    public final void onDexOptFail(File patchFile, List<File> dexFiles, Throwable error) {
        super.onDexOptFail(patchFile, dexFiles, error);
        EventLogger.logEventWithExtras(StringDecoder.decode(""), StringDecoder.decode(""), error.getMessage());
    }

    @Override
    public final void onExtractFail(File patchFile, File extractTo, String fileName, int fileType) {
        super.onExtractFail(patchFile, extractTo, fileName, fileType);
        EventLogger.logEventWithExtras(StringDecoder.decode(""), StringDecoder.decode(""), String.valueOf(fileType));
    }

    @Override
    public final void onPackageCheckFail(File exceptionFile, int errorCode) {
        super.onPackageCheckFail(exceptionFile, errorCode);
        EventLogger.logEventWithExtras(StringDecoder.decode(""), StringDecoder.decode(""), String.valueOf(errorCode));
    }

    @Override
    public final void onVersionCheckFail(File file, SharePatchInfo patchInfo, String patchFileVersion) {
        super.onVersionCheckFail(file, patchInfo, patchFileVersion);
        EventLogger.logEventWithExtras(StringDecoder.decode(""), StringDecoder.decode(""), patchFileVersion);
    }

    @Override
    public final void onServiceStart(Intent intent) {
        super.onServiceStart(intent);
    }

    @Override
    public final void onPatchException(File file, Throwable throwable) {
        super.onPatchException(file, throwable);
        EventLogger.logEventWithExtras(StringDecoder.decode(""), StringDecoder.decode(""), throwable.getMessage());
    }

    @Override
    public final void onPatchResult(File patchFile, boolean z, long cost) {
        super.onPatchResult(patchFile, z, cost);
        Properties properties = PatchUtils.loadPatchProperties(patchFile);
        EventLogger.logEvent(StringDecoder.decode(z ? "" : ""), properties == null ? null : properties.toString());
        if (z) patchFile.delete();
        PatchUtils.killAfterDelayIfNeeded();
    }
}
