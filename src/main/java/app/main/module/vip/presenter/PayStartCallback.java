/*
 * No-argument Kotlin lambda given as the first callback of PayDialogHelper.showPayDialog. It
 * spends one use of bound goods and records a pay analytics event. It then forces the VIP flag on
 * and starts a VIP status check through the manager's handler. Last, it reports success to the
 * optional IAP callback and hides the list view's loading state.
 */
package app.main.module.vip.presenter;

import android.content.Context;
import android.os.Message;

import app.core.base.lifecycle.CommonView;
import common.util.codec.StringDecoder;
import camera.core.common.VipManager;
import client.main.ui.vip.CounterPrefs;
import camera.app.ui.vip.view.VipListView;
import core.base.stats.report.AnalyticsReporter;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.settings.keys.SyncFacade;

public final class PayStartCallback extends Lambda implements Function0 {
    /**
     * True only when the goods is auto-renew and has a non-empty bind goods id, as worked out in
     * startPurchase.
     */
    public final boolean hasBindGoods;
    public final Context context;
    public final String goodsId;
    public final VipPurchaseManager manager;
    public final IAPCommonApi.IAPCallback callback;

    public PayStartCallback(final boolean z, final Context context, final String goodsId, final VipPurchaseManager manager, final IAPCommonApi.IAPCallback behavior) {
        super(0);
        this.hasBindGoods = z;
        this.context = context;
        this.goodsId = goodsId;
        this.manager = manager;
        this.callback = behavior;
    }

    @Override
    public Object invoke() {
        this.execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        if (this.hasBindGoods) {
            // Decrements the counter for the purchased goods id, which startPurchase checked with
            // hasRemaining before launching.
            CounterPrefs.INSTANCE.decrementCount(this.context, this.goodsId);
            final VipPurchaseManager.OrderListener statusListener = this.manager.getStatusListener();
            if (statusListener != null) {
                // The listener receives the goods id, not an order id.
                statusListener.onOrderCreated(this.goodsId);
            }
        }
        final String channel = this.manager.getChannel();
        final String userId = SyncFacade.INSTANCE.getString(StringDecoder.decode(""), StringDecoder.decode(""));
        final String payMode = this.manager.isAutoRenew() ? StringDecoder.decode("") : StringDecoder.decode("");
        final String scene = this.manager.getScene();
        final String orderId = this.manager.getOrderId();
        final String currentGoodsId = VipPurchaseManager.getGoodsId(this.manager);
        final double goodsPrice = VipPurchaseManager.findGoodsPrice(this.manager, VipPurchaseManager.getGoodsId(this.manager));
        AnalyticsReporter.trackPay(StringDecoder.decode(""), null, null, null, channel, payMode, scene, null, null, userId, null, orderId, StringDecoder.decode(""), StringDecoder.decode(""), currentGoodsId, goodsPrice, 1422, null);
        // The forced VIP flag is set before any status result has arrived.
        VipManager.INSTANCE.setForceVip(true);
        final Message obtain = Message.obtain();
        obtain.arg1 = 1000;
        obtain.arg2 = 1;
        // arg1 1000 with arg2 1 makes PollHandler call refreshVipStatus with showToastDelay true
        // and no callback, which starts the polling ladder in schedulePoll.
        VipPurchaseManager.getHandler(this.manager).sendMessage(obtain);
        if (this.callback != null) {
            final IAPResult success = IAPResult.success();
            this.callback.onResult(success);
        }
        final CommonView listener = this.manager.getListener();
        VipListView vipListView;
        if (listener instanceof VipListView) {
            vipListView = (VipListView) listener;
        }
        else {
            vipListView = null;
        }
        if (vipListView != null) {
            vipListView.hideLoading();
        }
    }
}
