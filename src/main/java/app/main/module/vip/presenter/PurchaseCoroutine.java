/*
 * Runs one purchase attempt for VipPurchaseManager.startPurchase. After a network check it resets
 * the manager's poll count and creates an order on the IO dispatcher with PayOrderCoroutine. The
 * returned order string is then routed: one-time payType 43 goes to AdExtrasBuilder with
 * PayErrorCallback, and everything else goes to PayDialogHelper with the start, order and fail
 * callbacks. An empty order, a non-Activity context or an exception reports failure to the
 * optional pay callback and empties the VIP list view. The exception is an ApiException matching
 * the manager's result code, which reloads the goods instead.
 */
package app.main.module.vip.presenter;

import android.app.Activity;
import android.content.Context;

import app.core.base.lifecycle.CommonView;
import common.util.codec.StringDecoder;
import app.ui.emoji.ContentItem;
import camera.app.ui.vip.view.VipListView;
import app.http.ApiException;
import net.info.NetworkUtils;
import app.pay.dialog.PayDialogHelper;
import app.pay.sdk.AdExtrasBuilder;
import app.pay.sdk.ExtraParams;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.sdk.core.SdkFacade;

public final class PurchaseCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * 0 on first entry and 1 when resumed after the order request; other values are rejected.
     */
    public int label;
    public final Context context;
    public final IAPCommonApi.IAPCallback payCallback;
    public final VipPurchaseManager manager;
    /**
     * Passed through to the order request and compared with 43 to choose the payment path.
     */
    public final int payType;
    public final boolean autoRenew;
    public final String goodsId;
    public final String bindGoodsId;
    /**
     * Forwarded to PayStartCallback, which spends a bind-goods use when this is true.
     */
    public final boolean hasBindGoods;

    public PurchaseCoroutine(final Context context, final IAPCommonApi.IAPCallback behavior, final VipPurchaseManager manager,
                             final int payType, final boolean autoRenew, final String goodsId, final String bindGoodsId,
                             final boolean hasBindGoods, final Continuation<? super PurchaseCoroutine> t_) {
        super(2, (Continuation) t_);
        this.context = context;
        this.payCallback = behavior;
        this.manager = manager;
        this.payType = payType;
        this.autoRenew = autoRenew;
        this.goodsId = goodsId;
        this.bindGoodsId = bindGoodsId;
        this.hasBindGoods = hasBindGoods;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label != 0 && label != 1) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        if (label == 0) {
            // On first entry a failed start result is thrown outside the try. On resume the check
            // runs inside it, so a failed order request reaches the catch blocks.
            ResultKt.throwOnFailure(obj);
        }
        try {
            // Lets the ApiException handler below compile even when nothing here declares it.
            if (false) {
                throw (ApiException) null;
            }
            if (label == 0) {
                // No network: only a toast and a failure result; the list view is left unchanged
                // and no order is created.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ContentItem.showToast(context, SdkFacade.getContext().getString(2131821278));
                    if (payCallback != null) {
                        final IAPResult fail = IAPResult.fail(context.getString(2131821278));
                        payCallback.onResult(fail);
                    }
                    return Unit.INSTANCE;
                }
                // Resets the poll ladder, so the status checks after this payment start at the 10
                // second step.
                VipPurchaseManager.setPollCount(manager, 0);
                final CoroutineDispatcher io = Dispatchers.getIO();
                // The bind goods id becomes the order's extra field; it is null for goods that are
                // not auto-renew.
                final PayOrderCoroutine orderTask = new PayOrderCoroutine(goodsId, payType, autoRenew, bindGoodsId, null);
                // Stored before withContext, so a suspended call resumes in the else branch with
                // the order string.
                label = 1;
                obj = BuildersKt.withContext(io, orderTask, this);
                if (obj == coroutine_suspended) {
                    return coroutine_suspended;
                }
            } else {
                ResultKt.throwOnFailure(obj);
            }
            final String s = (String) obj;
            // A null or empty order string falls through to the failure handling below.
            if (s != null && s.length() != 0) {
                // Only one-time orders with pay type 43 take this path; an auto-renew order with
                // pay type 43 goes to the pay dialog.
                if (payType == 43 && !autoRenew) {
                    // The order string is the fourth ExtraParams argument; errors come back
                    // through PayErrorCallback, and this path sends no result itself.
                    final ExtraParams extra = new ExtraParams("", "", "", s, null, null, null, null, null, null, 1008, null);
                    AdExtrasBuilder.Companion.show(context, extra, new PayErrorCallback(payCallback, context, manager));
                    return Unit.INSTANCE;
                }
                final Context payContext = this.context;
                Activity activity;
                if (payContext instanceof Activity) {
                    activity = (Activity) payContext;
                }
                else {
                    activity = null;
                }
                // The pay dialog needs an Activity. With any other context the attempt ends with
                // an empty view and a failure result.
                if (activity == null) {
                    final CommonView listener3 = manager.getListener();
                    final VipListView contract3 = (listener3 instanceof VipListView) ? ((VipListView) listener3) : null;
                    if (contract3 != null) {
                        contract3.showEmpty();
                    }
                    if (payCallback != null) {
                        final IAPResult fail4 = IAPResult.fail(StringDecoder.decode(""));
                        payCallback.onResult(fail4);
                    }
                    return Unit.INSTANCE;
                }
                // Results arrive later through the three callbacks; this coroutine ends without
                // reporting anything itself.
                PayDialogHelper.Companion.showPayDialog(activity, s,
                        new PayStartCallback(hasBindGoods, context, goodsId, manager, payCallback),
                        new PayOrderCallback(manager, payCallback),
                        new PayFailCallback(manager, payCallback, context));
                return Unit.INSTANCE;
            }
            ContentItem.showToast(context, SdkFacade.getContext().getString(2131821278));
            if (payCallback != null) {
                final IAPResult fail5 = IAPResult.fail(context.getString(2131821278));
                payCallback.onResult(fail5);
            }
            final CommonView listener5 = manager.getListener();
            final VipListView contract5 = (listener5 instanceof VipListView) ? ((VipListView) listener5) : null;
            if (contract5 != null) {
                contract5.showEmpty();
            }
            return Unit.INSTANCE;
        }
        catch (ApiException a) {
            // With the manager's code of 10035, the user sees a different toast and the goods list
            // reloads with a forced refresh; the pay callback gets no result in this case.
            if (a.getCode() == manager.getResultCode()) {
                ContentItem.showToast(context, SdkFacade.getContext().getString(2131821277));
                VipPurchaseManager.refreshGoods(manager, true);
            }
            else {
                // Any other API error code is handled like a general exception.
                ContentItem.showToast(context, SdkFacade.getContext().getString(2131821278));
                if (payCallback != null) {
                    final IAPResult fail2 = IAPResult.fail(context.getString(2131821278));
                    payCallback.onResult(fail2);
                }
                final CommonView listener = manager.getListener();
                final VipListView contract = (listener instanceof VipListView) ? ((VipListView) listener) : null;
                if (contract != null) {
                    contract.showEmpty();
                }
            }
        }
        catch (Exception ex) {
            ContentItem.showToast(context, SdkFacade.getContext().getString(2131821278));
            if (payCallback != null) {
                final IAPResult fail3 = IAPResult.fail(context.getString(2131821278));
                payCallback.onResult(fail3);
            }
            final CommonView listener2 = manager.getListener();
            final VipListView contract2 = (listener2 instanceof VipListView) ? ((VipListView) listener2) : null;
            if (contract2 != null) {
                contract2.showEmpty();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> t_) {
        return (Continuation<Unit>) (Continuation) new PurchaseCoroutine(this.context, this.payCallback, this.manager,
                this.payType, this.autoRenew, this.goodsId, this.bindGoodsId, this.hasBindGoods, (Continuation) t_);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> t_) {
        return ((PurchaseCoroutine) (Object) this.create(scope, t_)).invokeSuspend(Unit.INSTANCE);
    }
}
