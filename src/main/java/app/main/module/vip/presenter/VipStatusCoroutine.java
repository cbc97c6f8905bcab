/*
 * Suspend lambda that returns the VipStatus from VipApi.checkVip. RefreshTask in
 * VipPurchaseManager runs it on the IO dispatcher and treats status 1 as active.
 */
package app.main.module.vip.presenter;

import common.util.codec.StringDecoder;
import client.main.vip.api.VipApi;
import client.main.vip.api.VipStatus;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class VipStatusCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super VipStatus>, Object> {
    /**
     * State 0 is the only valid value. The call does not suspend, so a resume after completion
     * throws.
     */
    public int label;

    public VipStatusCoroutine(final Continuation<? super VipStatusCoroutine> t_) {
        super(2, (Continuation) t_);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label != 0) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        ResultKt.throwOnFailure(obj);
        return VipApi.instance.checkVip();
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> t_) {
        // A new instance for each run, so label starts at 0 every time.
        return (Continuation<Unit>) (Continuation) new VipStatusCoroutine((Continuation) t_);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super VipStatus> t_) {
        return ((VipStatusCoroutine) (Object) create(scope, t_)).invokeSuspend(Unit.INSTANCE);
    }
}
