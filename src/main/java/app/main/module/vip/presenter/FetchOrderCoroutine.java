/*
 * Suspend block that loads one page of orders for an OrderRefresher. It reads the page number from
 * the refresher's counter and passes 50 as the second argument to VipApi.instance.fetchOrderList.
 * RefreshOrderCoroutine runs it through withContext on the IO dispatcher, so the request runs off
 * the caller's thread. It never suspends itself: state 0 returns the API result directly.
 */
package app.main.module.vip.presenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.data.VipOrder;

import app.cynodex.base.net.ApiResult;
import common.util.codec.StringDecoder;
import client.main.vip.api.VipApi;

public final class FetchOrderCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ApiResult<VipOrder>>, Object> {
    public int label;
    public final OrderRefresher this$0;

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                // The counter is read when the block runs, after RefreshOrderCoroutine has already
                // set it for this request.
                return VipApi.instance.fetchOrderList(OrderRefresher.getCounter(this.this$0), 50);
            // Any other state is invalid, because the block has no suspension point to resume
            // from.
            default:
                throw new IllegalStateException(StringDecoder.decode("DRcOH0sRAVZFAQ4WGxsHVEsHCxANAQ5FSR8MBQQOC1FCBAIRBlYBHBkKGwILHQ4="));
        }
    }

    public FetchOrderCoroutine(OrderRefresher orderRefresher, Continuation<? super FetchOrderCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = orderRefresher;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchOrderCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super ApiResult<VipOrder>> continuation) {
        return ((FetchOrderCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
