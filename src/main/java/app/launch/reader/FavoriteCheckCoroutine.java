package app.launch.reader;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import camera.core.common.VipManager;
import app.cynodex.api.AiImageApi;
import common.util.codec.StringDecoder;

/**
 * 调用AiImageApi.deleteWallpaper并返回结果
 */
public final class FavoriteCheckCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    public int label;
    public final ReaderFragment reader;

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (this.label != 0) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            ResultKt.throwOnFailure(result);
            String userName = VipManager.INSTANCE.getUserName();
            boolean success = false;
            if (userName != null) {
                ReaderFragment fragment = this.reader;
                AiImageApi api = AiImageApi.INSTANCE;
                String pageId = ReaderFragment.getPageId(fragment);
                int id = -1;
                if (pageId != null) {
                    Integer parsed = StringsKt.toIntOrNull(pageId);
                    if (parsed != null) {
                        id = parsed;
                    }
                }
                success = api.deleteWallpaper(id, userName);
            }
            return Boxing.boxBoolean(success);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public FavoriteCheckCoroutine(ReaderFragment reader, Continuation<? super FavoriteCheckCoroutine> completion) {
        super(2, (Continuation) completion);
        this.reader = reader;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FavoriteCheckCoroutine(this.reader, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Boolean> completion) {
        return ((FavoriteCheckCoroutine) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
