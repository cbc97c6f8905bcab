package app.launch.reader;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import common.util.codec.StringDecoder;

/**
 * 以Bitmap加载图片并交给ShareBitmapTarget
 */
public final class ShareImageCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public int label;
    public final View view;
    public final ReaderFragment reader;

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        ResultKt.throwOnFailure(result);

        RequestBuilder<Bitmap> builder = Glide.with(this.view.getContext()).asBitmap();
        String url = ReaderFragment.getLoadingContainerUrl(this.reader);
        builder.load(url == null ? "" : url).diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(new ShareBitmapTarget(this.view));
        return Unit.INSTANCE;
    }

    public ShareImageCoroutine(View view, ReaderFragment reader, Continuation<? super ShareImageCoroutine> completion) {
        super(2, (Continuation) completion);
        this.view = view;
        this.reader = reader;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShareImageCoroutine(this.view, this.reader, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((ShareImageCoroutine) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
