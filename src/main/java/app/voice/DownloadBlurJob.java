package app.voice;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import common.util.codec.StringDecoder;
import app.ui.emoji.BitmapBlur;

public final class DownloadBlurJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Bitmap>, Object> {
    public final BlurredImageActivity activity;
    public final String url;
    public int label;

    public DownloadBlurJob(BlurredImageActivity blurredImageActivity, String url, Continuation<? super DownloadBlurJob> continuation) {
        super(2, (Continuation) continuation);
        this.activity = blurredImageActivity;
        this.url = url;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DownloadBlurJob(this.activity, this.url, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Bitmap> continuation) {
        return ((DownloadBlurJob) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            ResultKt.throwOnFailure(obj);
            try {
                ImageView photoView = BlurredImageActivity.access$getPhotoView$p(this.activity);
                Bitmap bitmap = Glide.with(photoView.getContext()).asBitmap().load(this.url).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                return BitmapBlur.blur(BlurredImageActivity.access$getPreviewView$p(this.activity).getContext(), bitmap, 25, false);
            } catch (Exception e) {
                return null;
            }
        } else {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }
}
