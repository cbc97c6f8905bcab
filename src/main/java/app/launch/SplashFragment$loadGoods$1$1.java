package app.launch;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.data.VipGoodsGroup;

import java.util.List;

import client.main.vip.api.VipApi;
import common.util.codec.StringDecoder;

public final class SplashFragment$loadGoods$1$1 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<VipGoodsGroup>>, Object> {
    public int label;

    public SplashFragment$loadGoods$1$1(Continuation<? super SplashFragment$loadGoods$1$1> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SplashFragment$loadGoods$1$1((Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super List<VipGoodsGroup>> continuation) {
        return ((SplashFragment$loadGoods$1$1) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        ResultKt.throwOnFailure(obj);
        return VipApi.fetchGoods$default(VipApi.instance, false, 1, null);
    }
}
