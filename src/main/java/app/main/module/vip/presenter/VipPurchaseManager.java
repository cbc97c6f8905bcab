/*
 * Holds the state of the VIP purchase screen and controls its flow. It keeps the loaded goods list
 * and the current purchase context: goods id, pay callback, channel, scene and order id. It
 * launches the goods query, purchase and status coroutines in its observer scope, and talks to the
 * screen through getListener() when that is a VipListView. After a payment the status is polled
 * through PollHandler with growing delays, until the server reports status 1 or the ladder runs
 * out. The static helpers at the end are the entry points the coroutine, callback and handler
 * classes use to read and change this state.
 */
package app.main.module.vip.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;

import app.core.base.lifecycle.CommonView;
import app.core.base.lifecycle.ui.ScopedObserver;
import client.common.model.FreeTimesBean;
import common.util.codec.StringDecoder;
import client.main.vip.api.VipStatus;
import camera.core.common.VipManager;
import app.ui.emoji.ContentItem;
import app.ui.emoji.ShareAdGate;
import client.main.ui.vip.CounterPrefs;
import camera.app.ui.vip.view.VipListView;
import client.common.config.values.ConfigValues;
import core.base.stats.report.AnalyticsReporter;
import net.info.NetworkUtils;
import app.main.utils.helper.Tracker;
import client.main.common.storage.SpHelper;
import app.pay.sdk.AdExtrasBuilder;
import app.pay.sdk.CrashReportFactory;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;
import com.data.GoodsExtra;
import com.data.VipGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;

import app.voice.LoginActivity;

public final class VipPurchaseManager extends ScopedObserver {
    /**
     * Registers the payment SDK result handler and builds the main-looper handler; the handler
     * field is assigned last.
     */
    public VipPurchaseManager() {
        // PurchaseCoroutine compares ApiException codes with this value to decide to reload the
        // goods instead of failing the payment.
        this.resultCode = 10035;
        new ArrayList<>();
        // Pay results delivered by the payment SDK rather than the pay dialog
        AdExtrasBuilder.Companion.register(new CrashReportFactory() {
            @Override
            public void onSuccess() {
                // Success records the same pay event shape as PayStartCallback, using the goods id
                // and pay callback stored by the last startPurchase.
                String userId = SyncFacade.INSTANCE.getString(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""));
                String channel = VipPurchaseManager.this.getChannel();
                String payMode = StringDecoder.decode(VipPurchaseManager.this.isAutoRenew()
                        ? ""
                        : "");
                String scene = VipPurchaseManager.this.getScene();
                String orderId = VipPurchaseManager.this.getOrderId();
                String goodsId = VipPurchaseManager.getGoodsId(VipPurchaseManager.this);
                VipPurchaseManager manager = VipPurchaseManager.this;
                double amount = VipPurchaseManager.findGoodsPrice(manager, VipPurchaseManager.getGoodsId(manager));
                AnalyticsReporter.trackPay(
                        StringDecoder.decode(""),
                        null,
                        null,
                        null,
                        channel,
                        payMode,
                        scene,
                        null,
                        null,
                        userId,
                        null,
                        orderId,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        goodsId,
                        amount,
                        1422,
                        null
                );
                // Recomputes the bind test from the goods list. The count is spent only for
                // auto-renew goods with a non-empty bind id, the same rule startPurchase uses for
                // hasBindGoods. Unlike PayStartCallback, this path does not notify the status
                // listener.
                String bindGood = VipPurchaseManager.getGoodsId(VipPurchaseManager.this);
                if (bindGood != null) {
                    VipPurchaseManager owner = VipPurchaseManager.this;
                    boolean autoRenewGoods = VipPurchaseManager.checkAutoRenewGoods(owner, bindGood);
                    String bindId = autoRenewGoods ? VipPurchaseManager.findBindGoodsId(owner, bindGood) : null;
                    if (autoRenewGoods && bindId != null && bindId.length() > 0) {
                        CounterPrefs.INSTANCE.decrementCount(SdkFacade.getContext(), bindGood);
                    }
                }
                VipManager.INSTANCE.setForceVip(true);
                Message vipSync = Message.obtain();
                vipSync.arg1 = 1000;
                vipSync.arg2 = 1;
                // arg1 1000 with arg2 1 makes PollHandler run refreshVipStatus(true, null), which
                // starts the status poll ladder.
                VipPurchaseManager.getHandler(VipPurchaseManager.this).sendMessage(vipSync);
                CommonView viewListener = VipPurchaseManager.this.getListener();
                VipListView listView;
                if (viewListener instanceof VipListView) {
                    listView = (VipListView) viewListener;
                } else {
                    listView = null;
                }
                VipListView targetView = listView;
                if (targetView != null) {
                    targetView.hideLoading();
                }
                // The stored pay callback gets the result, not a parameter. It is null when the
                // purchase came through pay or payWithFallback.
                IAPCommonApi.IAPCallback callback = VipPurchaseManager.getPayCallback(VipPurchaseManager.this);
                if (callback != null) {
                    IAPResult result2 = IAPResult.success();
                    callback.onResult(result2);
                }
            }

            @Override
            public void onFailure(String orderId) {
                // The SDK's string argument goes into the tracking slot that the success path
                // fills with a fixed value, while the manager's own order id keeps its usual slot.
                String billing = VipPurchaseManager.this.getChannel();
                String loginType = SyncFacade.INSTANCE.getString(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""));
                String mode = StringDecoder.decode(VipPurchaseManager.this.isAutoRenew()
                        ? ""
                        : "");
                String scene = VipPurchaseManager.this.getScene();
                String orderId2 = VipPurchaseManager.this.getOrderId();
                String goodsId = VipPurchaseManager.getGoodsId(VipPurchaseManager.this);
                VipPurchaseManager manager = VipPurchaseManager.this;
                double amount = VipPurchaseManager.findGoodsPrice(manager, VipPurchaseManager.getGoodsId(manager));
                AnalyticsReporter.trackPay(
                        StringDecoder.decode(""),
                        null,
                        null,
                        null,
                        billing,
                        mode,
                        scene,
                        null,
                        null,
                        loginType,
                        null,
                        orderId2,
                        StringDecoder.decode(""),
                        orderId,
                        goodsId,
                        amount,
                        1422,
                        null
                );
                IAPCommonApi.IAPCallback callback2 = VipPurchaseManager.getPayCallback(VipPurchaseManager.this);
                if (callback2 != null) {
                    IAPResult failResult = IAPResult.fail(
                            StringDecoder.decode(""));
                    callback2.onResult(failResult);
                }
                CommonView viewListener1 = VipPurchaseManager.this.getListener();
                VipListView listView;
                if (viewListener1 instanceof VipListView) {
                    listView = (VipListView) viewListener1;
                } else {
                    listView = null;
                }
                VipListView targetView = listView;
                if (targetView != null) {
                    targetView.showEmpty();
                }
            }
        });
        // Bound to the main looper, so poll and retry messages, and the manager calls they
        // trigger, run on the main thread.
        this.handler = new PollHandler(this, Looper.getMainLooper());
    }

    public interface OrderListener {
        void onOrderCreated(String orderId);
    }

    /**
     * Callback of the latest startPurchase, read by the SDK result handler above. It is set before
     * the lifetime check, so even a refused purchase replaces it.
     */
    public IAPCommonApi.IAPCallback payCallback;
    /**
     * Changed only through setAutoRenew. It picks the pay mode written to analytics events and is
     * separate from the per-goods auto-renew lookup.
     */
    public boolean autoRenew;
    /**
     * Run by startPayFlow when the status check sees pay type 1 and the user is logged in.
     */
    public Function0<Unit> finishCallback;
    public String scene;
    /**
     * Set to true by onVipStatusLoaded for a far-off expiry and never cleared in this class; while
     * it is true, startPurchase refuses every purchase.
     */
    public boolean isLifetime;
    public boolean closeOnSuccess;
    /**
     * Counts passes of the 2000 retry loop in PollHandler; past 5 the goods are queried without
     * waiting longer.
     */
    public int retryCount;
    /**
     * Given the goods id when a dialog payment starts for bound goods.
     */
    public OrderListener statusListener;
    /**
     * Receives the full goods group list from GoodsQueryCoroutine, wrapped in a success map.
     */
    public IAPCommonApi.IAPCallback resultCallback;
    /**
     * Goods id of the latest startPurchase; analytics, the price lookup and the bind-count step
     * all read it.
     */
    public String goodsId;
    /**
     * Written by both setChannel and setPageSource.
     */
    public String channel;
    /**
     * Goods of the first group from the last successful query. It is null until then, so the
     * lookups below return false, empty or 0.0.
     */
    public List<VipGoods> goodsList;
    /**
     * Step in the poll ladder: 0, 1 and 2 pick the 10, 30 and 60 second delays, and 3 ends
     * polling.
     */
    public int pollCount;
    /**
     * Written by both setOrderId and setPageId; passed to the login screen and to analytics.
     */
    public String orderId;
    public String payId;
    public final int resultCode;
    public final PollHandler handler;

    public final boolean canPurchase() {
        // True only when config enables purchases and the user is not logged in; payWithFallback
        // then opens the login screen instead of paying.
        return ConfigValues.isPurchaseEnabled() && !VipManager.INSTANCE.isLoggedIn();
    }

    /**
     * Scans the list in order by goods id with a null-safe comparison. Returns true when any
     * matching goods has an extra whose pay mode equals a fixed decoded value, and false when the
     * list is null or nothing matches.
     */
    public final boolean isAutoRenewGoods(String goodsId) {
        List<VipGoods> goods = this.goodsList;
        if (goods != null) {
            for (VipGoods vipGoods : goods) {
                if (Intrinsics.areEqual(vipGoods.getGoodsId(), goodsId)) {
                    GoodsExtra goodsExtra = vipGoods.getExtra();
                    String payMode = goodsExtra != null ? goodsExtra.getPayMode() : null;
                    if (Intrinsics.areEqual(payMode, StringDecoder.decode(""))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Goods without extra data are skipped; "" when nothing matches.
    public final String getBindGoodsId(String goodsId) {
        List<VipGoods> goods = this.goodsList;
        if (goods != null) {
            for (VipGoods vipGoods : goods) {
                if (Intrinsics.areEqual(vipGoods.getGoodsId(), goodsId)) {
                    GoodsExtra goodsExtra = vipGoods.getExtra();
                    if (goodsExtra == null) {
                        continue;
                    }
                    // The first match with extra data decides. Its bind id is returned as is and
                    // may be null, which startPurchase treats like an empty one.
                    return goodsExtra.getBindGoodsId();
                }
            }
        }
        return "";
    }

    // Returns the goods price used for tracking amounts, 0 when unknown.
    public final double getGoodsPrice(final String goodsId) {
        List<VipGoods> goods = this.goodsList;
        if (goods != null) {
            for (VipGoods vipGoods : goods) {
                if (Intrinsics.areEqual(vipGoods.getGoodsId(), goodsId)) {
                    try {
                        Result.Companion companion = Result.Companion;
                        String price1 = vipGoods.getPrice();
                        // A price that fails to parse, such as "abc" or null, is caught and the
                        // scan continues, so a later entry with the same id can still supply one;
                        // "12.5" returns 12.5.
                        return Double.parseDouble(price1);
                    } catch (Throwable th) {
                        Result.Companion companion2 = Result.Companion;
                        Object createFailure = ResultKt.createFailure(th);
                    }
                }
            }
        }
        return 0.0d;
    }

    // Queries the available VIP goods list.
    public final void queryGoods(final boolean forceRefresh) {
        CommonView listener = getListener();
        final Context context = listener != null ? listener.getHostContext() : null;
        // Nothing runs when there is no listener or it has no host context.
        if (context == null) {
            return;
        }
        // The host context goes into the coroutine for its network check and toasts.
        launch(new GoodsQueryCoroutine(context, this, forceRefresh, null));
    }

    // Checks the VIP status once and schedules another poll when it is not active yet.
    public final void refreshVipStatus(final boolean showToastDelay, final IAPCommonApi.IAPCallback payCallback) {
        CommonView listener = getListener();
        final Context context = listener != null ? listener.getHostContext() : null;
        if (context == null) {
            return;
        }
        // Without a network the check is skipped and no next poll is scheduled, so the poll chain
        // ends here.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ContentItem.showToast(context, SdkFacade.getContext().getString(2131821278));
            return;
        }
        // Local suspend lambda that captures showToastDelay and payCallback; label 0 starts the
        // status request, and label 1 resumes with its result.
        final class RefreshTask extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public int label;

            public RefreshTask(Continuation<? super RefreshTask> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                if (label != 0 && label != 1) {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
                if (label == 0) {
                    ResultKt.throwOnFailure(obj);
                }
                try {
                    if (label == 0) {
                        CoroutineDispatcher io = Dispatchers.getIO();
                        VipStatusCoroutine statusTask = new VipStatusCoroutine(null);
                        label = 1;
                        // Status request on the IO dispatcher. On suspension control returns, and
                        // the result arrives on resume.
                        obj = BuildersKt.withContext(io, statusTask, this);
                        if (obj == coroutine_suspended) {
                            return coroutine_suspended;
                        }
                    } else {
                        ResultKt.throwOnFailure(obj);
                    }
                    VipStatus vipStatus = (VipStatus) obj;
                    // Status 1 ends polling: the lifetime check runs, the pay flow follows only
                    // when showToastDelay is set, and the ladder resets. For example, status 1
                    // reaches startPayFlow with payType 1 and the expiry time as the long
                    // argument.
                    if (vipStatus != null && vipStatus.getStatus() == 1) {
                        VipPurchaseManager.handleVipStatus(VipPurchaseManager.this, vipStatus, payCallback);
                        if (showToastDelay) {
                            VipPurchaseManager.beginPayFlow(VipPurchaseManager.this, vipStatus.getStatus(), vipStatus.getExpireTime());
                        }
                        VipPurchaseManager.setPollCount(VipPurchaseManager.this, 0);
                        return Unit.INSTANCE;
                    }
                    // A null status, any other status value or an exception schedules the next
                    // step of the ladder.
                    VipPurchaseManager.scheduleNextPoll(VipPurchaseManager.this, showToastDelay);
                } catch (Exception e) {
                    VipPurchaseManager.scheduleNextPoll(VipPurchaseManager.this, showToastDelay);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new RefreshTask((Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                return ((RefreshTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        launch(new RefreshTask(null));
    }

    // Schedules the next VIP status poll with escalating intervals.
    public final void schedulePoll(final boolean showToastDelay) {
        Message msg = Message.obtain();
        msg.arg1 = 1000;
        // arg2 carries showToastDelay through PollHandler, so the next check uses the same flag.
        msg.arg2 = showToastDelay ? 1 : 2;
        // Trace after a payment: the immediate check fails, then checks follow after 10, 30 and 60
        // seconds. A fourth failure reaches default, which posts nothing and resets the count, for
        // four checks in all.
        switch (this.pollCount) {
            case 0:
                this.handler.sendMessageDelayed(msg, 10000L);
                break;
            case 1:
                this.handler.sendMessageDelayed(msg, 30000L);
                break;
            case 2:
                this.handler.sendMessageDelayed(msg, 60000L);
                break;
            default:
                // Reads a stored long and a stored int under fixed decoded keys, with 0 as the
                // default for each.
                long goodsId = SpHelper.getLong(
                        StringDecoder.decode(""),
                        SdkFacade.getContext(),
                        StringDecoder.decode(""),
                        0L);
                int payType = SpHelper.getInt(
                        StringDecoder.decode(""),
                        SdkFacade.getContext(),
                        StringDecoder.decode(""),
                        0);
                if (showToastDelay) {
                    // A stored pay type of 1 starts the same flow as a successful check; any other
                    // value does nothing.
                    startPayFlow(payType, goodsId);
                }
                // Returns before the increment below, so the ladder starts again at 0.
                this.pollCount = 0;
                return;
        }
        this.pollCount++;
    }

    // On an active VIP status either runs the finish callback or opens the login screen.
    public final void startPayFlow(final int payType, final long goodsId) {
        // Any pay type other than 1 does nothing.
        if (payType == 1) {
            Tracker.track(new Tracker.Event<>(6));
            // When logged in, only the finish callback runs, if one is set.
            if (VipManager.INSTANCE.isLoggedIn()) {
                Function0<Unit> callback2 = this.finishCallback;
                if (callback2 != null) {
                    callback2.invoke();
                }
            } else {
                CommonView listener = getListener();
                Context context = listener != null ? listener.getHostContext() : null;
                if (context == null) {
                    return;
                }
                // A non-Activity host context cannot start for result, so nothing happens; request
                // code 5001 marks the result delivered back to the host Activity.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    LoginActivity.Companion companion = LoginActivity.Companion;
                    String decode = StringDecoder.decode("");
                    companion.startActivityForResult(activity, decode, this.orderId, 5001);
                }
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // Passing null removes every pending poll and retry message, so none reach the manager
        // after release.
        this.handler.removeCallbacksAndMessages(null);
    }

    // Loads the share config and passes its count to the view.
    public final void bindLoginListener() {
        ShareAdGate.INSTANCE.loadConfig(new Function0() {
            public void execute() {
                FreeTimesBean shareConfig = ShareAdGate.INSTANCE.getShareConfig();
                // When no config is loaded, the view is left unchanged.
                if (shareConfig != null) {
                    CommonView listener = VipPurchaseManager.this.getListener();
                    VipListView listView;
                    if (listener instanceof VipListView) {
                        listView = (VipListView) listener;
                    } else {
                        listView = null;
                    }
                    VipListView targetView = listView;
                    if (targetView != null) {
                        int count = shareConfig.getCount();
                        targetView.setCartCount(count);
                    }
                }
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }
        });
    }

    public final void onLegacyEvent(String eventData) {
    }

    // The first call after the flag is set starts the delayed retry loop, later calls query goods directly.
    public void requestPermission() {
        CommonView listener = getListener();
        Context context = listener != null ? listener.getHostContext() : null;
        if (context == null) {
            return;
        }
        String decode = StringDecoder.decode("");
        String decode2 = StringDecoder.decode("");
        // The flag reads as true when it was never stored. So the first call sends the 2000
        // message at once and then stores false.
        if (SpHelper.getBoolean(decode, context, decode2, true)) {
            Message msg = Message.obtain();
            msg.arg1 = 2000;
            this.handler.sendMessage(msg);
            SpHelper.putBoolean(StringDecoder.decode(""), context, StringDecoder.decode(""), false);
            return;
        }
        // Mask 1 makes this a non-forced query.
        queryGoodsWithDefaults(this, false, 1, null);
    }

    // Creates a payment order and starts the billing flow.
    public final void startPurchase(final Context context, final int payType, final String goodsId,
                                    final IAPCommonApi.IAPCallback payCallback) {
        // Stored before any check, so the SDK result handler and analytics see this goods id and
        // callback even for a refused attempt.
        this.goodsId = goodsId;
        this.payCallback = payCallback;
        // Lifetime members are refused with a toast and a failure result.
        if (isLifetime) {
            ContentItem.showToast(context, context.getString(2131820639));
            if (payCallback != null) {
                IAPResult fail = IAPResult.fail(context.getString(2131820639));
                payCallback.onResult(fail);
            }
            return;
        }
        final boolean autoRenewGoods = isAutoRenewGoods(goodsId);
        String bindGoodsId;
        if (autoRenewGoods) {
            bindGoodsId = getBindGoodsId(goodsId);
        } else {
            bindGoodsId = null;
        }
        final String bindGoodsId2 = bindGoodsId;

        boolean hasBindGoods = false;

        if (autoRenewGoods && bindGoodsId2 != null) {
            int length = bindGoodsId2.length();
            // Example: auto-renew goods with bind id "abc" gives hasBindGoods true. A null or
            // empty bind id, or goods that are not auto-renew, gives false.
            boolean z = length > 0;

            if (z) {
                hasBindGoods = true;
            } else {
                hasBindGoods = false;
            }
        }
        // Bound goods with no uses left stop here with a toast; the pay callback gets no result on
        // this path.
        if (hasBindGoods && !CounterPrefs.INSTANCE.hasRemaining(context, goodsId)) {
            ContentItem.showToast(context, context.getString(2131820880));
            return;
        }

        // The per-goods auto-renew flag, not the autoRenew field, is passed as the order's
        // auto-renew value.
        launch(new PurchaseCoroutine(context, payCallback, this, payType, autoRenewGoods, goodsId, bindGoodsId2,
                hasBindGoods, null));
    }

    // Opens the login screen when required, otherwise starts the payment.
    public void payWithFallback(final int positionIndex, final String orderId) {
        CommonView listener = getListener();
        final Context context = listener != null ? listener.getHostContext() : null;
        if (context == null) {
            return;
        }
        // When canPurchase is true (purchases enabled, not logged in), the user goes to login with
        // the stored orderId field rather than the argument.
        if (canPurchase()) {
            LoginActivity.Companion.startActivity(context, StringDecoder.decode(""), this.orderId);
        } else {
            // positionIndex becomes the purchase's pay type, and orderId becomes its goods id.
            pay(context, positionIndex, orderId);
        }
    }

    public List<VipGoods> getGoodsList() {
        return this.goodsList;
    }

    public final void pay(final Context context, final int i, final String orderId) {
        // No pay callback, so results from this path reach only the view and analytics.
        startPurchase(context, i, orderId, null);
    }

    // Marks the membership as lifetime when it expires more than ten years from now.
    public final void onVipStatusLoaded(final VipStatus vipStatus, final IAPCommonApi.IAPCallback payCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // Compares the time left with 315,360,000,000 ms, which is 3650 days of 86,400,000 ms. An
        // expiry eleven years ahead sets the flag and puts 1 in the map; one year ahead puts 0.
        if (vipStatus.getExpireTime() - System.currentTimeMillis() > 315360000000L) {
            isLifetime = true;
            map.put(StringDecoder.decode(""), 1);
        } else {
            map.put(StringDecoder.decode(""), 0);
        }
        // RefreshTask passes null on polled checks, so the map is delivered only when a callback
        // was given to refreshVipStatus.
        if (payCallback != null) {
            IAPResult success = IAPResult.success(map);
            payCallback.onResult(success);
        }
    }

    public final boolean isLifetime() {
        return isLifetime;
    }

    public final OrderListener getStatusListener() {
        return statusListener;
    }

    public final void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public final boolean isAutoRenew() {
        return autoRenew;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final void setCloseOnSuccess(boolean closeOnSuccess) {
        this.closeOnSuccess = closeOnSuccess;
    }

    public final boolean isCloseOnSuccess() {
        return closeOnSuccess;
    }

    public final void setPageSource(String pageSource) {
        // Shares the channel field with setChannel; whichever runs last wins.
        this.channel = pageSource;
    }

    public final void setPageId(String pageId) {
        // Shares the orderId field with setOrderId.
        this.orderId = pageId;
    }

    public final void setPayId(String payId) {
        this.payId = payId;
    }

    public final void setScene(String scene) {
        this.scene = scene;
    }

    public final String getScene() {
        return scene;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final String getChannel() {
        return channel;
    }

    public final int getResultCode() {
        return resultCode;
    }

    public final void setFinishCallback(Function0<Unit> finishCallback) {
        this.finishCallback = finishCallback;
    }

    public final IAPCommonApi.IAPCallback getResultCallback() {
        return resultCallback;
    }

    // Static accessors used by the coroutine, callback and handler classes.
    public static final void setPollCount(VipPurchaseManager manager, int pollCount) {
        manager.pollCount = pollCount;
    }

    public static final void scheduleNextPoll(VipPurchaseManager manager, boolean showToastDelay) {
        manager.schedulePoll(showToastDelay);
    }

    public static final IAPCommonApi.IAPCallback getPayCallback(VipPurchaseManager manager) {
        return manager.payCallback;
    }

    public static final void handleVipStatus(VipPurchaseManager manager, VipStatus vipStatus,
                                             IAPCommonApi.IAPCallback callback) {
        manager.onVipStatusLoaded(vipStatus, callback);
    }

    // Bit 2 of the mask drops the callback argument.
    public static void refreshVipStatusWithDefaults(VipPurchaseManager manager, boolean showToastDelay,
                                                    IAPCommonApi.IAPCallback callback, int mask, Object unused) {
        manager.refreshVipStatus(showToastDelay, (mask & 2) != 0 ? null : callback);
    }

    public static final int getRetryCount(VipPurchaseManager manager) {
        return manager.retryCount;
    }

    // Bit 1 of the mask turns off the forced refresh.
    public static void queryGoodsWithDefaults(VipPurchaseManager manager, boolean forceRefresh, int mask,
                                              Object unused) {
        // With mask 1, as PollHandler and requestPermission pass it, the query is never forced;
        // refreshGoods is the forced path.
        manager.queryGoods((mask & 1) != 0 ? false : forceRefresh);
    }

    public static final boolean checkAutoRenewGoods(VipPurchaseManager manager, String goodsId) {
        return manager.isAutoRenewGoods(goodsId);
    }

    public static final void setGoodsList(VipPurchaseManager manager, List goodsList) {
        // Raw List from GoodsQueryCoroutine holding the VipGoods of the first group.
        manager.goodsList = goodsList;
    }

    public static final String getGoodsId(VipPurchaseManager manager) {
        return manager.goodsId;
    }

    public static final void refreshGoods(VipPurchaseManager manager, boolean forceRefresh) {
        manager.queryGoods(forceRefresh);
    }

    public static final PollHandler getHandler(VipPurchaseManager manager) {
        return manager.handler;
    }

    public static final void beginPayFlow(VipPurchaseManager manager, int payType, long goodsId) {
        manager.startPayFlow(payType, goodsId);
    }

    public static final String findBindGoodsId(VipPurchaseManager manager, String goodsId) {
        return manager.getBindGoodsId(goodsId);
    }

    public static final void setRetryCount(VipPurchaseManager manager, int retryCount) {
        manager.retryCount = retryCount;
    }

    public static final double findGoodsPrice(VipPurchaseManager manager, String goodsId) {
        return manager.getGoodsPrice(goodsId);
    }
}
