/*
 * Loads one page of orders for an OrderRefresher and reports the outcome to its listener, but only
 * when that listener is an OrderListView. Before fetching, it sets the counter to 1 for a refresh
 * or adds one for a retry, then runs FetchOrderCoroutine on the IO dispatcher. A non-null result
 * goes to showOrders with the retry flag, hasMore and the data. A null result, a failed fetch or
 * any later exception calls setLoading with the retry flag instead. Every path ends the coroutine
 * with Unit.
 */
package app.main.module.vip.presenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.core.base.lifecycle.CommonView;
import app.cynodex.base.net.ApiResult;
import camera.app.ui.vip.view.OrderListView;
import common.util.codec.StringDecoder;

public final class RefreshOrderCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final boolean $isRetry;
    public int label;
    public final OrderRefresher this$0;

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                try {
                    // Example: with counter 3, a retry fetches page 4, and a refresh fetches page
                    // 1 whatever the counter was. The counter changes before the fetch so that
                    // FetchOrderCoroutine reads the new value.
                    if (!this.$isRetry) {
                        OrderRefresher.setCounter(this.this$0, 1);
                    } else {
                        OrderRefresher orderRefresher = this.this$0;
                        OrderRefresher.setCounter(orderRefresher, OrderRefresher.getCounter(orderRefresher) + 1);
                    }
                    // Label is set to 1 before the call so that a later resume enters case 1; if
                    // withContext finishes without suspending, break goes straight on with
                    // $result.
                    this.label = 1;
                    $result = BuildersKt.withContext(Dispatchers.getIO(), new FetchOrderCoroutine(this.this$0, null), this);
                    if ($result == coroutine_suspended) {
                        return coroutine_suspended;
                    }
                    break;
                } catch (Exception e) {
                    CommonView listener = this.this$0.getListener();
                    OrderListView orderListView = listener instanceof OrderListView ? (OrderListView) listener : null;
                    if (orderListView != null) {
                        orderListView.setLoading(this.$isRetry);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                try {
                    // A failure inside the fetch arrives as a failed result and is rethrown here
                    // so that the catch can report it to the view.
                    ResultKt.throwOnFailure($result);
                } catch (Exception e) {
                    CommonView listener = this.this$0.getListener();
                    OrderListView orderListView = listener instanceof OrderListView ? (OrderListView) listener : null;
                    if (orderListView != null) {
                        orderListView.setLoading(this.$isRetry);
                    }
                    return Unit.INSTANCE;
                }
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode("DRcOH0sRAVZFAQ4WGxsHVEsHCxANAQ5FSR8MBQQOC1FCBAIRBlYBHBkKGwILHQ4="));
        }
        try {
            ApiResult data = (ApiResult) $result;
            CommonView listener2;
            // A null page is handled like a failure.
            if (data == null) {
                listener2 = this.this$0.getListener();
                OrderListView orderListView2 = listener2 instanceof OrderListView ? (OrderListView) listener2 : null;
                if (orderListView2 != null) {
                    orderListView2.setLoading(this.$isRetry);
                }
                return Unit.INSTANCE;
            } else {
                listener2 = this.this$0.getListener();
                OrderListView orderListView3 = listener2 instanceof OrderListView ? (OrderListView) listener2 : null;
                // Without an OrderListView listener, the loaded data is dropped.
                if (orderListView3 == null) {
                    return Unit.INSTANCE;
                }
                orderListView3.showOrders(this.$isRetry, data.getHasMore(), data.getData());
                return Unit.INSTANCE;
            }
        } catch (Exception e3) {
            CommonView listener3 = this.this$0.getListener();
            OrderListView orderListView4 = listener3 instanceof OrderListView ? (OrderListView) listener3 : null;
            if (orderListView4 != null) {
                orderListView4.setLoading(this.$isRetry);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * z is the retry flag, kept so that create can copy it into the fresh instance.
     */
    public RefreshOrderCoroutine(boolean z, OrderRefresher orderRefresher, Continuation<? super RefreshOrderCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$isRetry = z;
        this.this$0 = orderRefresher;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RefreshOrderCoroutine(this.$isRetry, this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((RefreshOrderCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
