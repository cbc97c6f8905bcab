/*
 * Handles an order click by launching a coroutine that runs a VipOrderSubmitCoroutine refund
 * request on the IO dispatcher, then tells the listener, if it is a TabListView, whether to show
 * its tab. The coroutine is a two-step state machine kept in label: step 0 starts the submit, and
 * step 1 resumes with the submit's result after a suspension. Either path ends in the same result
 * handling. Any exception there hides the tab and prints the stack trace, so a failed refund never
 * leaves the tab visible.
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

import com.data.VipOrder;

import common.util.codec.StringDecoder;
import app.cynodex.base.net.ApiResult;
import app.core.base.lifecycle.CommonView;
import camera.app.ui.vip.view.OrderCallback;
import camera.app.ui.vip.view.TabListView;
import client.main.vip.api.RefundResult;

/**
 * VIP 订单处理
 */
public final class VipOrderHandler extends OrderRefresher implements OrderCallback {

    @Override
    public void onOrderClick(VipOrder order, String reason, String remark, String orderNo, int refundType, String maskedPhone) {
        // 提交订单, 完成后把结果通知给列表视图
        final class OrderClickCoroutine extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            /**
             * Resume point: 0 before the submit, 1 after withContext has been called; any other
             * value makes invokeSuspend throw.
             */
            public int label;

            public OrderClickCoroutine(Continuation<? super OrderClickCoroutine> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int state = this.label;
                if (state == 0) {
                    // On first entry, a failure passed in as the start value is rethrown before
                    // any request is built.
                    ResultKt.throwOnFailure(result);
                } else if (state != 1) {
                    throw new IllegalStateException(StringDecoder.decode("DRcOH0sRAVZFAQ4WGxsHVEsHCxANAQ5FSR8MBQQOC1FCBAIRBlYBHBkKGwILHQ4="));
                }
                try {
                    if (state == 0) {
                        VipOrderSubmitCoroutine request = new VipOrderSubmitCoroutine(order, reason, remark, orderNo,
                                refundType, maskedPhone, null);
                        // Set before the call, so that a later resume after suspension takes the
                        // step-1 branch instead of submitting again.
                        this.label = 1;
                        // The submit runs on the dispatcher from Dispatchers.getIO(). A suspended
                        // result returns control here; the result arrives later through this
                        // object.
                        result = BuildersKt.withContext(Dispatchers.getIO(), request, this);
                        if (result == suspended) {
                            return suspended;
                        }
                    } else {
                        // On resume, a failed submit is rethrown here and lands in the catch
                        // below, which hides the tab.
                        ResultKt.throwOnFailure(result);
                    }
                    // A null response counts as failure, so the tab is shown only when
                    // getRefundResult() returns true.
                    RefundResult response = (RefundResult) result;
                    CommonView listener = VipOrderHandler.this.getListener();
                    if (listener instanceof TabListView) {
                        ((TabListView) listener).setTabVisible(response != null && response.getRefundResult());
                    }
                } catch (Exception e) {
                    CommonView listener = VipOrderHandler.this.getListener();
                    if (listener instanceof TabListView) {
                        ((TabListView) listener).setTabVisible(false);
                    }
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Each start gets a new instance with label 0, so the state machine always begins
                // at the submit step.
                return (Continuation) (new OrderClickCoroutine((Continuation) completion));
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                return ((OrderClickCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        launch(new OrderClickCoroutine(null));
    }


}
