/*
 * Suspend lambda that asks VipApi to create a purchase order and returns the resulting string.
 * PurchaseCoroutine runs it on the IO dispatcher and treats a null or empty result as a failed
 * order.
 */
package app.main.module.vip.presenter;

import common.util.codec.StringDecoder;
import client.main.vip.api.VipApi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PayOrderCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    /**
     * State 0 is the only state used, since the call inside never suspends.
     */
    public int label;
    public final String goodsId;
    public final int payType;
    public final boolean autoRenew;
    /**
     * PurchaseCoroutine passes the bind goods id here; it is null for goods that are not
     * auto-renew.
     */
    public final String extra;

    public PayOrderCoroutine(final String goodsId, final int payType, final boolean autoRenew, final String extra,
                             final Continuation<? super PayOrderCoroutine> t_) {
        super(2, (Continuation) t_);
        this.goodsId = goodsId;
        this.payType = payType;
        this.autoRenew = autoRenew;
        this.extra = extra;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label != 0) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        ResultKt.throwOnFailure(obj);
        // The pay type is sent as its decimal text, so 43 becomes "43", and a null extra is sent
        // as an empty string.
        return VipApi.instance.createBuyOrder(goodsId, String.valueOf(payType), autoRenew, extra == null ? "" : extra);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> t_) {
        return (Continuation<Unit>) (Continuation) new PayOrderCoroutine(goodsId, payType, autoRenew, extra,
                (Continuation) t_);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super String> t_) {
        return ((PayOrderCoroutine) (Object) create(scope, t_)).invokeSuspend(Unit.INSTANCE);
    }
}
