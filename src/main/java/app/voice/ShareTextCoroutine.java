/*
 * Requests the next page of the current user's wallpapers from AiImageApi, starting at the
 * activity's dataId with a page size of 30, and returns the ApiResult unchanged. LoadDataBlock
 * runs it on the IO dispatcher and merges the result into the activity's lists. Errors are
 * rethrown unchecked, so an ApiException reaches LoadDataBlock's catch.
 */
package app.voice;

import common.util.codec.StringDecoder;

import static common.util.codec.StringDecoder.decode;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.cynodex.api.AiImageApi;
import client.common.model.WallpaperBean;
import app.cynodex.base.net.ApiResult;
import camera.core.common.VipManager;

public final class ShareTextCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super ApiResult<WallpaperBean>>, Object> {

    /**
     * Only label 0 is handled; the request returns directly without suspending, so any other value
     * throws.
     */
    public int label;

    /** 父 Activity 引用 */
    public final ImageViewerActivity viewer;

    public ShareTextCoroutine(ImageViewerActivity viewer, Continuation<? super ShareTextCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewer = viewer;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShareTextCoroutine(this.viewer, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super ApiResult<WallpaperBean>> completion) {
        return ((ShareTextCoroutine) (Object) this.create(scope, completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);

                    // 请求更多壁纸数据
                    String token = VipManager.INSTANCE.getUserName();
                    // A missing user name is sent as an empty string instead of null.
                    return AiImageApi.INSTANCE
                            .getMyWallpapers(viewer.dataId, 30, token == null ? "" : token);
                default:
                    throw new IllegalStateException(decode("DRcOH0sRAVZFAQ4WGxsHVEsHCxANAQ5FSR8MBQQOC1FCBAIRBlYBHBkKGwILHQ4="));
            }
        } catch (Throwable e) {
            // Rethrows the original throwable as it is, checked ones included, because the generic
            // cast is erased at runtime.
            throw sneakyThrow(e);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at the call site and the cast does nothing at runtime, so the caller's
        // outer throw is never reached.
        throw (T) thrown;
    }
}
