/*
 * Runs the refund call in one step: invokeSuspend passes the stored order, reason, remark, order
 * number, type and extra to VipApi.instance.refundOrder and returns its result as the coroutine's
 * result. It never suspends, so label stays 0. create copies the stored arguments into a new
 * instance bound to the caller's continuation, and invoke starts that copy with Unit as the start
 * value.
 */
package app.main.module.vip.presenter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.data.VipOrder;

import common.util.codec.StringDecoder;
import app.cynodex.base.net.ApiResult;
import client.main.vip.api.VipApi;

public final class VipOrderSubmitCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ApiResult>, Object> {
    /**
     * Never changed by invokeSuspend; any non-zero value makes it throw IllegalStateException.
     */
    public int label;
    public final VipOrder order;
    public final String reason;
    public final String remark;
    public final String orderNo;
    public final int type;
    public final String extra;

    public VipOrderSubmitCoroutine(VipOrder order, String reason, String remark, String orderNo, int type, String extra, Continuation<? super VipOrderSubmitCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.order = order;
        this.reason = reason;
        this.remark = remark;
        this.orderNo = orderNo;
        this.type = type;
        this.extra = extra;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode("DRcOH0sRAVZFAQ4WGxsHVEsHCxANAQ5FSR8MBQQOC1FCBAIRBlYBHBkKGwILHQ4="));
        } else {
            // A failure passed in as the start value is rethrown before the API is called.
            ResultKt.throwOnFailure($result);
            return VipApi.instance.refundOrder(this.order, this.reason, this.remark, this.orderNo, this.type, this.extra);
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The copy carries the same arguments but its own label, so starting it does not touch
        // this instance's state.
        return (Continuation)(new VipOrderSubmitCoroutine(this.order, this.reason, this.remark, this.orderNo, this.type, this.extra, (Continuation)completion));
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super ApiResult> p2) {
        return ((VipOrderSubmitCoroutine) (Object) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

}
