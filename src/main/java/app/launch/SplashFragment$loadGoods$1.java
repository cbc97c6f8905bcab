package app.launch;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;

import common.util.codec.StringDecoder;

public final class SplashFragment$loadGoods$1 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                try {
                    this.label = 1;
                    if (DelayKt.delay(1000L, this) == coroutine_suspended) {
                        return coroutine_suspended;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return Unit.INSTANCE;
                }
                break;
            case 1:
                try {
                    ResultKt.throwOnFailure(obj);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return Unit.INSTANCE;
                }
                break;
            case 2:
                try {
                    ResultKt.throwOnFailure(obj);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException(StringDecoder.decode(""));
        }
        try {
            CoroutineDispatcher io = Dispatchers.getIO();
            SplashFragment$loadGoods$1$1 fetchGoods = new SplashFragment$loadGoods$1$1(null);
            this.label = 2;
            if (BuildersKt.withContext(io, fetchGoods, this) == coroutine_suspended) {
                return coroutine_suspended;
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }

        return Unit.INSTANCE;
    }

    public SplashFragment$loadGoods$1(Continuation<? super SplashFragment$loadGoods$1> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SplashFragment$loadGoods$1((Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SplashFragment$loadGoods$1) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
