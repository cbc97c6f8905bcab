/*
 * Suspend lambda that returns the VIP goods groups from VipApi.fetchGoods and passes the
 * force-refresh flag through; GoodsQueryCoroutine runs it through withContext on the IO dispatcher
 * and uses the list it returns.
 */
package app.main.module.vip.presenter;

import common.util.codec.StringDecoder;
import client.main.vip.api.VipApi;

import com.data.VipGoodsGroup;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GoodsFetchCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super List<VipGoodsGroup>>, Object> {
    /**
     * Coroutine state index; this lambda never suspends, so state 0 is the only valid value.
     */
    public int label;
    public final boolean forceRefresh;

    public GoodsFetchCoroutine(final boolean z, final Continuation<? super GoodsFetchCoroutine> t_) {
        super(2, (Continuation) t_);
        this.forceRefresh = z;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A second resume of the same instance lands here and fails instead of fetching again.
        if (label != 0) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // Rethrows when the coroutine was started with a failed result.
        ResultKt.throwOnFailure(obj);
        return VipApi.instance.fetchGoods(forceRefresh);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> t_) {
        // Builds a fresh instance with the same flag, so each run starts at label 0.
        return (Continuation<Unit>) (Continuation) new GoodsFetchCoroutine(forceRefresh, (Continuation) t_);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super List<VipGoodsGroup>> t_) {
        return ((GoodsFetchCoroutine) (Object) create(scope, t_)).invokeSuspend(Unit.INSTANCE);
    }

}
