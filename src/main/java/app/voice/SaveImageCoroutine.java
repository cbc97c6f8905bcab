/*
 * Downloads an image URL into a timestamped file in the public DCIM directory on a background
 * dispatcher and then has the gallery scan it. SaveImageBlock creates it with a shared success
 * flag and path holder, runs it through withContext, and reads the flag afterwards to pick its
 * message. Any exception is caught and turned into a failed Result, which is returned boxed, so
 * the caller learns of failure only through the flag.
 */
package app.voice;

import common.util.codec.StringDecoder;

import static common.util.codec.StringDecoder.decode;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import core.app.net.download.FileCache;
import core.app.util.GalleryHelper;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SaveImageCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Result<Unit>>, Object> {

    /**
     * Only 0 is valid, because this body never suspends.
     */
    public int label;

    /** 下载成功标志 */
    public final Ref.BooleanRef successRef;

    /** 本地文件路径 */
    public final Ref.ObjectRef<String> pathRef;
    public final ImageViewerActivity viewer;
    public final String url;

    public SaveImageCoroutine(Ref.BooleanRef success, Ref.ObjectRef<String> path, ImageViewerActivity viewer, String url,
            Continuation<? super SaveImageCoroutine> completion) {
        super(2, (Continuation) completion);
        this.successRef = success;
        this.pathRef = path;
        this.viewer = viewer;
        this.url = url;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SaveImageCoroutine(this.successRef, this.pathRef, this.viewer,
                this.url, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Result<Unit>> completion) {
        return ((SaveImageCoroutine) (Object) this.create(scope, completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Running the same instance a second time throws.
        if (this.label != 0) {
            throw new IllegalStateException(decode("DRcOH0sRAVZFAQ4WGxsHVEsHCxANAQ5FSR8MBQQOC1FCBAIRBlYBHBkKGwILHQ4="));
        }
        ResultKt.throwOnFailure(result);
        // Cleared first so that any exception before the download finishes leaves it false.
        this.successRef.element = false;

        Object outcome;
        try {
            // 生成时间戳文件名
            String time = new SimpleDateFormat(decode(
                    "Fw8bCiYoChI9OyMIAwUR")).format(new Date());
            // The path is the DCIM absolute path, a separator, a fixed prefix, the formatted time
            // and a fixed suffix.
            this.pathRef.element = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    .getAbsolutePath() + File.separator + decode(
                    "BxsFLBgNDwQHLA==") + time + decode(
                    "QBwSFA==");
            // 下载文件
            this.successRef.element = FileCache.downloadTo(viewer, url, pathRef.element);
            // 通知相册刷新
            GalleryHelper.Companion.scanFile(viewer, pathRef.element);
            outcome = Unit.INSTANCE;
        } catch (Throwable e) {
            // Exceptions from formatting, downloading or scanning land here; success keeps its
            // last value, so a scan failure after a successful download still reports success.
            outcome = ResultKt.createFailure(e);
        }
        // Returned boxed (Result.box-impl, which Java can't name), as its Kotlin form returns Result<Unit>: the
        // caller's throwOnFailure then passes, and a failure shows as the cleared success flag, not a crash.
        try {
            return Result.class.getMethod("box-impl", Object.class).invoke(null, outcome);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
