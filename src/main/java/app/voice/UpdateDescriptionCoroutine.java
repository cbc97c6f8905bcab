package app.voice;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.widget.TextView;

import app.main.R;
import common.util.codec.StringDecoder;

public final class UpdateDescriptionCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public int label;
    public final GuideActivity val$activity;
    public final StringBuilder val$builder;

    public UpdateDescriptionCoroutine(GuideActivity guideActivity, StringBuilder sb, Continuation<? super UpdateDescriptionCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.val$activity = guideActivity;
        this.val$builder = sb;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateDescriptionCoroutine(this.val$activity, this.val$builder, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((UpdateDescriptionCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            ResultKt.throwOnFailure(obj);
            TextView descView = (TextView) this.val$activity.findCachedView(R.id.tv_desc_content);
            if (descView != null) {
                descView.setText(this.val$builder);
            }
            return Unit.INSTANCE;
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }
}
