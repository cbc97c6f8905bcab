package app.voice;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import common.util.codec.StringDecoder;

public final class SaveBitmapJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Bitmap $bitmap;
    public final Ref.BooleanRef $ok;
    public int label;
    public final BlurredImageActivity this$0;

    public SaveBitmapJob(BlurredImageActivity blurredImageActivity, Ref.BooleanRef ok, Bitmap bitmap, Continuation<? super SaveBitmapJob> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = blurredImageActivity;
        this.$ok = ok;
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveBitmapJob(this.this$0, this.$ok, this.$bitmap, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SaveBitmapJob) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (this.label == 0) {
                ResultKt.throwOnFailure(obj);
                FileOutputStream fileOutputStream = new FileOutputStream(BlurredImageActivity.access$getOutputFile$p(this.this$0));
                Ref.BooleanRef ok = this.$ok;
                Bitmap bitmap = this.$bitmap;
                boolean saved = false;
                if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                    saved = true;
                }
                ok.element = saved;
                fileOutputStream.flush();
                fileOutputStream.close();
                return Unit.INSTANCE;
            }
            throw new IllegalStateException(StringDecoder.decode(""));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
