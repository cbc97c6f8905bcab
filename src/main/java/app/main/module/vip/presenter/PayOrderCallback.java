/*
 * One-argument Kotlin lambda used as the second callback of PayDialogHelper.showPayDialog. It
 * receives a string from the dialog and records it in a pay analytics event with the manager's
 * channel, scene, order and goods state. It then reports a failure and empties the VIP list view.
 */
package app.main.module.vip.presenter;

import app.core.base.lifecycle.CommonView;
import common.util.codec.StringDecoder;
import camera.app.ui.vip.view.VipListView;
import core.base.stats.report.AnalyticsReporter;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.settings.keys.SyncFacade;

public final class PayOrderCallback extends Lambda implements Function1 {
    public final VipPurchaseManager manager;
    public final IAPCommonApi.IAPCallback callback;

    public PayOrderCallback(final VipPurchaseManager manager, final IAPCommonApi.IAPCallback behavior) {
        super(1);
        this.manager = manager;
        this.callback = behavior;
    }

    @Override
    public Object invoke(final Object o) {
        // The argument is cast to String, so any other non-null type fails with
        // ClassCastException; null passes through to the event.
        this.reportPayResult((String) o);
        return Unit.INSTANCE;
    }

    public final void reportPayResult(final String s) {
        final String channel = this.manager.getChannel();
        final String userId = SyncFacade.INSTANCE.getString(StringDecoder.decode(""), StringDecoder.decode(""));
        final String payMode = this.manager.isAutoRenew() ? StringDecoder.decode("") : StringDecoder.decode("");
        final String scene = this.manager.getScene();
        final String orderId = this.manager.getOrderId();
        final String goodsId = VipPurchaseManager.getGoodsId(this.manager);
        final double goodsPrice = VipPurchaseManager.findGoodsPrice(this.manager, VipPurchaseManager.getGoodsId(this.manager));
        // The received string fills the slot that PayFailCallback and PayStartCallback fill with a
        // fixed decoded value.
        AnalyticsReporter.trackPay(StringDecoder.decode(""), null, null, null, channel, payMode, scene, null, null, userId, null, orderId, StringDecoder.decode(""), s, goodsId, goodsPrice, 1422, null);
        if (this.callback != null) {
            // The failure message is a fixed decoded value, not the received string.
            final IAPResult fail = IAPResult.fail(StringDecoder.decode(""));
            this.callback.onResult(fail);
        }
        final CommonView listener = this.manager.getListener();
        VipListView contract;
        if (listener instanceof VipListView) {
            contract = (VipListView) listener;
        }
        else {
            contract = null;
        }
        if (contract != null) {
            contract.showEmpty();
        }
    }
}
