/*
 * No-argument Kotlin lambda that PurchaseCoroutine passes as the third callback of
 * PayDialogHelper.showPayDialog. When run, it records a pay analytics event from the manager's
 * current channel, scene, order and goods state. It then reports a failure with a resource message
 * to the optional IAP callback and puts the VIP list view into its empty state.
 */
package app.main.module.vip.presenter;

import android.content.Context;

import app.core.base.lifecycle.CommonView;
import common.util.codec.StringDecoder;
import camera.app.ui.vip.view.VipListView;
import core.base.stats.report.AnalyticsReporter;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.settings.keys.SyncFacade;

public final class PayFailCallback extends Lambda implements Function0 {
    public final VipPurchaseManager manager;
    public final IAPCommonApi.IAPCallback callback;
    public final Context context;

    public PayFailCallback(final VipPurchaseManager manager, final IAPCommonApi.IAPCallback behavior, final Context context) {
        super(0);
        this.manager = manager;
        this.callback = behavior;
        this.context = context;
    }

    @Override
    public Object invoke() {
        this.execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        final String channel = this.manager.getChannel();
        final String userId = SyncFacade.INSTANCE.getString(StringDecoder.decode(""), StringDecoder.decode(""));
        // The pay mode follows the manager's autoRenew field, which is set through setAutoRenew,
        // not the per-goods auto-renew check.
        final String payMode = this.manager.isAutoRenew() ? StringDecoder.decode("") : StringDecoder.decode("");
        final String scene = this.manager.getScene();
        final String orderId = this.manager.getOrderId();
        final String goodsId = VipPurchaseManager.getGoodsId(this.manager);
        // The price comes from the manager's goods list; it is 0.0 when the goods id is missing
        // there or its price does not parse.
        final double goodsPrice = VipPurchaseManager.findGoodsPrice(this.manager, VipPurchaseManager.getGoodsId(this.manager));
        AnalyticsReporter.trackPay(StringDecoder.decode(""), null, null, null, channel, payMode, scene, null, null, userId, null, orderId, StringDecoder.decode(""), StringDecoder.decode(""), goodsId, goodsPrice, 1422, null);
        if (this.callback != null) {
            final IAPResult fail = IAPResult.fail(this.context.getString(2131821281));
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
