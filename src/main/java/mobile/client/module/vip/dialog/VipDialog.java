package mobile.client.module.vip.dialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.data.GoodsExtra;
import com.data.VipGoods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.settings.keys.SyncFacade;

import mobile.client.R;
import core.common.base.CoreFragment;
import common.util.codec.StringDecoder;
import client.common.model.FreeTimesBean;
import client.main.ui.vip.GoodsAdapter;
import camera.app.ui.vip.adapter.TabAdapter;
import app.core.ui.vip.dialog.VipGoodsDialog;
import app.main.module.vip.presenter.VipPurchaseManager;
import camera.app.ui.vip.view.VipListView;
import app.core.ui.helper.LinkTextHelper;
import client.common.config.values.ConfigValues;
import core.base.stats.report.AnalyticsReporter;
import app.ui.emoji.AccessGate;
import app.ui.emoji.ContentItem;
import app.ui.emoji.ShareAdGate;
import app.ui.widget.ClickBinder;
import com.gyf.immersionbar.ImmersionBar;

import app.voice.H5PageActivity;

/**
 * 会员对话框抽象基类
 * 子类需要实现布局和相关UI组件的初始化
 */
public abstract class VipDialog extends CoreFragment implements VipListView {
    
    // Fragment传入参数
    public boolean vip = false;
    public String pageSource;
    public String pageId;
    public String payId;
    public Function1<? super String, Unit> onMessage;
    public Function0<Unit> onBuyClick;
    public boolean tryVipEnabled = false;
    public int tryTimes;
    public boolean needLogin;
    
    public VipPurchaseManager presenter;
    public final Lazy goodsAdapter = LazyKt.lazy(new Function0<GoodsAdapter>() {
        @Override
        public final GoodsAdapter invoke() {
            return new GoodsAdapter(new GoodsClickHandler(VipDialog.this));
        }
    });
    
    public final Lazy payTypeAdapter = LazyKt.lazy(PayTypeAdapterFactory.instance);
    
    public VipGoodsDialog payDialog;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    static {
        StringDecoder.decode("");
    }
    
    /**
     * 子类需要实现的抽象方法
     */
    public abstract void initSubviews();
    public abstract String getBenefitsText();
    public abstract RecyclerView.LayoutManager createLayoutManager();
    
    /**
     * 检查试用次数并处理购买逻辑
     */
    public final void checkTryTimesAndBuy() {
        if (this.tryTimes <= 0) {
            ContentItem.showMessage(this.getContext(), 2131820658);
        } else {
            Function0<Unit> onBuyClick = this.onBuyClick;
            if (onBuyClick != null) {
                onBuyClick.invoke();
            }
        }
    }
    
    /**
     * 检查登录状态并处理支付流程
     */
    public final void checkLoginAndPay() {
        if (this.needLogin) {
            Context context = this.getContext();
            if (context != null) {
                ShareAdGate gate = ShareAdGate.INSTANCE;
                FreeTimesBean limitConfig = gate.getShareConfig();
                if (limitConfig != null) {
                    int maxShareCount = gate.getShareLimit();

                    if (gate.showLimitDialog(context, StringDecoder.decode(""), limitConfig, maxShareCount, null, null, NoOpCallback.instance, NoOpListener.instance, new LoginCancelAction())) {
                        String configValue = SyncFacade.INSTANCE.getString(StringDecoder.decode(""), StringDecoder.decode(""));
                        String pageSource = VipDialog.this.getPageSource();
                        String vipType = VipDialog.this.isVip() ? StringDecoder.decode("") : StringDecoder.decode("");
                        String pageId = VipDialog.this.getPageId();
                        AnalyticsReporter.trackView(StringDecoder.decode(""), null, null, null, null, pageSource, vipType, StringDecoder.decode(""), null, null, configValue, null, pageId, 2846, null);
                    } else {
                        if (!gate.isShareAllowed()) {
                            Function1<? super String, Unit> onMessage = this.onMessage;
                            if (onMessage != null) {
                                onMessage.invoke(StringDecoder.decode(""));
                            }
                            return;
                        }

                        List<VipGoods> goods = null;
                        VipPurchaseManager presenter = this.presenter;
                        if (presenter != null) {
                            goods = presenter.getGoodsList();
                        }
                        if (goods == null) {
                            return;
                        }
                        Iterator<VipGoods> iterator = goods.iterator();

                        boolean iterating = false;
                        VipGoods matched = null;
                        while (iterating != iterator.hasNext()) {
                            VipGoods next = iterator.next();
                            Object pos = next.getExtra();
                            if (Intrinsics.areEqual(((pos == null ? null : ((GoodsExtra) pos).getPosition())), StringDecoder.decode(""))) {
                                matched = next;
                                break;
                            }
                        }

                        if (matched != null) {
                            VipGoodsDialog dialog = VipGoodsDialog.Companion.create(context, matched, goods);
                            dialog.setPayCallback(new PayResultAction());
                            dialog.setCloseCallback(new PurchaseCancelAction());
                            this.setPayDialog(dialog);
                            this.getPayDialog().show();
                            String configValue = SyncFacade.INSTANCE.getString(StringDecoder.decode(""), StringDecoder.decode(""));
                            String pageSource = VipDialog.this.getPageSource();
                            String vipType = VipDialog.this.isVip() ? StringDecoder.decode("") : StringDecoder.decode("");
                            String pageId = VipDialog.this.getPageId();
                            AnalyticsReporter.trackView(StringDecoder.decode(""), null, null, null, null, pageSource, vipType, StringDecoder.decode(""), null, null, configValue, null, pageId, 2846, null);
                        } else {
                            Function1<? super String, Unit> onMessage = this.onMessage;
                            if (onMessage != null) {
                                onMessage.invoke(StringDecoder.decode(""));
                            }
                        }
                    }
                }
            }
        } else {
            Function1<? super String, Unit> onMessage = this.onMessage;
            if (onMessage != null) {
                onMessage.invoke(StringDecoder.decode(""));
            }
        }
    }

    private final class LoginCancelAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            this.invoke0();
            return Unit.INSTANCE;
        }

        private LoginCancelAction() {
            super(0);
        }

        public final void invoke0() {
            Function1<String, Unit> onMessage = VipDialog.this.getOnMessage();
            if (onMessage != null) {
                onMessage.invoke(StringDecoder.decode(""));
            }
        }
    }

    private final class PayResultAction extends Lambda implements Function3 {
        @Override
        public Object invoke(Object goodsId, Object payType, Object amount) {
            this.invoke((String)goodsId, ((Number)payType).intValue(), ((Number)amount).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(String goodsId, int payType, double amount) {
            VipPurchaseManager presenter;
            presenter = getPresenter(VipDialog.this);
            if (presenter != null) {
                presenter.setScene(StringDecoder.decode(""));
            }

            presenter = getPresenter(VipDialog.this);
            if (presenter != null) {
                presenter.payWithFallback(payType, goodsId);
            }

            String source = VipDialog.this.getPageSource();
            String configValue = SyncFacade.INSTANCE.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            String vipType = VipDialog.this.isVip() ? StringDecoder.decode("") : StringDecoder.decode("");
            String pageId = VipDialog.this.getPageId();
            String genParam = payType == 52 ? StringDecoder.decode("") : StringDecoder.decode("");
            AnalyticsReporter.trackPay(
                    StringDecoder.decode(""),
                    null, null, null, source, vipType,
                    StringDecoder.decode(""),
                    null, null, configValue, null,
                    pageId, genParam, null,
                    goodsId, amount, 1422, null
            );
        }

        private PayResultAction() {
            super(3);
        }
    }

    private final class PurchaseCancelAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            this.invoke0();
            return Unit.INSTANCE;
        }

        private PurchaseCancelAction() {
            super(0);
        }

        public final void invoke0() {
            Function1<String, Unit> onMessage = VipDialog.this.getOnMessage();
            if (onMessage != null) {
                onMessage.invoke(StringDecoder.decode(""));
            }
        }
    }

    /**
     * 启动支付流程
     */
    public final void startPay() {
        VipGoods goods = getGoodsAdapter().getSelectedGoods();
        if (goods != null) {
            int payType = 52;
            // 未绑定商品时使用选中的支付方式，否则固定为 52
            if (goods.getExtra() == null || goods.getExtra().getBindGoodsId() == null || goods.getExtra().getBindGoodsId().length() == 0) {
                payType = this.getPayTypeAdapter().getSelectedItem().getType();
            }
            VipPurchaseManager presenter = this.presenter;
            if (presenter != null) {
                presenter.setScene(StringDecoder.decode(""));
            }

            VipPurchaseManager presenter1 = this.presenter;
            if (presenter1 != null) {
                presenter1.payWithFallback(payType, goods.getGoodsId());
            }

            // 价格解析失败时按 0 上报
            double price = 0.0;
            try {
                Result.Companion companion = Result.Companion;
                price = Double.parseDouble(goods.getPrice());
            } catch (Throwable e) {
                Result.Companion companion = Result.Companion;
            }

            // 数据上报
            String source = this.getPageSource();
            String configValue = SyncFacade.INSTANCE.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            String type = this.isVip() ? StringDecoder.decode("") : StringDecoder.decode("");
            String pageId = this.getPageId();
            String payType1 = payType == 52 ? StringDecoder.decode("") : StringDecoder.decode("");
            AnalyticsReporter.trackPay(StringDecoder.decode(""), null, null, null, source, type, StringDecoder.decode(""), null, null, configValue, null, pageId, payType1, null, goods.getGoodsId(), price, 1422, null);
        }
    }
    
    /**
     * 尝试启动支付
     */
    public final void tryStartPay() {
        VipPurchaseManager presenter = this.presenter;
        if (presenter != null) {
            if (presenter.isCloseOnSuccess()) {
                Function1<String, Unit> onMessage = this.getOnMessage();
                if (onMessage != null) {
                    onMessage.invoke(StringDecoder.decode(""));
                }

                return;
            }

            if (presenter.isLifetime()) {
                Function1<String, Unit> onMessage = this.getOnMessage();
                if (onMessage != null) {
                    onMessage.invoke(StringDecoder.decode(""));
                }

                return;
            }
        }

        Dialog dialog = (Dialog)this.payDialog;
        boolean showing;
        if (dialog == null) {
            showing = false;
        } else {
            showing = dialog.isShowing();
        }

        if (!showing) {
            this.checkLoginAndPay();
        }
    }
    
    /**
     * 初始化视图
     */
    public final void setupViews() {
        ImmersionBar.setStatusBarView(this, findCachedView(R.id.statusBarGap));
        GoodsAdapter adapter = this.getGoodsAdapter();
        if (adapter != null) {
            adapter.setCompact(this.vip);
        }

        this.initSubviews();
        String text = getBenefitsText();
        if (text != null) {
            TextView benefitsView = (TextView)findCachedView(R.id.tvBenifits);
            if (benefitsView != null) {
                benefitsView.setText(text);
            }
        }

        RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.rvGoods);
        if (recyclerView != null) {
            if (this.getContext() != null) {
                recyclerView.setLayoutManager(this.createLayoutManager());
                recyclerView.setAdapter(this.getGoodsAdapter());
            }

            RecyclerView.ItemDecoration decoration = createItemDecoration();
            if (decoration != null) {
                recyclerView.addItemDecoration(decoration);
            }
        }

        recyclerView = (RecyclerView)this.findCachedView(R.id.rvPayType);
        if (recyclerView != null) {
            recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new GridLayoutManager(this.getContext(), 2)));
            recyclerView.setAdapter(this.getPayTypeAdapter());
        }

        TextView textView = (TextView)this.findCachedView(R.id.tvMemberAgreement);
        if (textView != null) {
            this.setupAgreementText(textView);
        }

        textView = (TextView)this.findCachedView(R.id.tvBuyVip);
        if (textView != null) {
            ClickBinder.INSTANCE.bind(textView, new BuyClickAction());
        }

        FrameLayout tryVipLayout = (FrameLayout)this.findCachedView(R.id.flTryVip);
        if (tryVipLayout != null) {
            ClickBinder.INSTANCE.bind(tryVipLayout, new TryVipClickAction());
        }

        ImageView closeView = (ImageView)this.findCachedView(R.id.ivClose);
        if (closeView != null) {
            closeView.setOnClickListener(v -> onCloseClick(this, v));
        }

        textView = (TextView)this.findCachedView(R.id.tvGoodsRefresh);
        if (textView != null) {
            ClickBinder.INSTANCE.bind(textView, new RefreshClickAction());
        }

    }

    private final class BuyClickAction extends Lambda implements Function1 {
        @Override
        public Object invoke(Object view) {
            this.bind((TextView)view);
            return Unit.INSTANCE;
        }

        private BuyClickAction() {
            super(1);
        }

        public final void bind(TextView it) {
            onPayClick(VipDialog.this);
        }
    }

    private final class TryVipClickAction extends Lambda implements Function1 {
        @Override
        public Object invoke(Object view) {
            this.bind((FrameLayout)view);
            return Unit.INSTANCE;
        }

        private TryVipClickAction() {
            super(1);
        }

        public final void bind(FrameLayout it) {
            onTryVipClick(VipDialog.this);
        }
    }

    private final class RefreshClickAction extends Lambda implements Function1 {
        @Override
        public Object invoke(Object view) {
            this.bind((TextView)view);
            return Unit.INSTANCE;
        }

        private RefreshClickAction() {
            super(1);
        }

        public final void bind(TextView it) {
            LinearLayout failedLayout = (LinearLayout)VipDialog.this.findCachedView(R.id.llGoodsFailed);
            if (failedLayout != null) {
                failedLayout.setVisibility(8);
            }

            VipDialog.this.retryLoadGoods();
            VipDialog.this.stopPolling();
        }
    }
    
    public final void updateGoodsVisibility(boolean hasGoods) {
        if (hasGoods) {
            View view = (View)this.findCachedView(R.id.llGoodsFailed);
            if (view != null) {
                view.setVisibility(8);
            }

            view = (View)this.findCachedView(R.id.rvGoods);
            if (view != null) {
                view.setVisibility(0);
            }

            view = (View)this.findCachedView(R.id.llBuyVip);
            if (view != null) {
                view.setVisibility(0);
            }

            TextView buyView = (TextView)this.findCachedView(R.id.tvBuyVip);
            if (buyView != null) {
                buyView.setVisibility(0);
            }

            if (this.tryVipEnabled && ConfigValues.getRetryCount() > 0) {
                FrameLayout tryVipLayout = (FrameLayout)this.findCachedView(R.id.flTryVip);
                if (tryVipLayout != null) {
                    tryVipLayout.setVisibility(0);
                }

                buyView = (TextView)this.findCachedView(R.id.tvBuyVip);
                if (buyView != null) {
                    buyView.setText(this.getString(2131821107));
                }
            } else {
                FrameLayout tryVipLayout = (FrameLayout)this.findCachedView(R.id.flTryVip);
                if (tryVipLayout != null) {
                    tryVipLayout.setVisibility(8);
                }

                buyView = (TextView)this.findCachedView(R.id.tvBuyVip);
                if (buyView != null) {
                    buyView.setText(this.getString(2131820657));
                }
            }

            VipPurchaseManager presenter = this.presenter;
            if (presenter != null) {
                presenter.setCloseOnSuccess(false);
            }

            view = (View)this.findCachedView(R.id.tvMemberAgreement);
            if (view != null) {
                view.setVisibility(0);
            }

            view = (View)this.findCachedView(R.id.tvBenifits);
            if (view != null) {
                view.setVisibility(0);
            }

            view = (View)this.findCachedView(R.id.ivTitle);
            if (view != null) {
                view.setVisibility(0);
            }

            view = (View)this.findCachedView(R.id.ivDes);
            if (view != null) {
                view.setVisibility(0);
            }

            view = (View)this.findCachedView(R.id.tvGoodsBuyTip);
            if (view != null) {
                view.setVisibility(0);
            }
        } else {
            View failedView = (View)this.findCachedView(R.id.llGoodsFailed);
            if (failedView != null) {
                failedView.setVisibility(0);
            }

            TextView textView = (TextView)this.findCachedView(R.id.tvBenifits);
            if (textView != null) {
                textView.setVisibility(4);
            }

            textView = (TextView)this.findCachedView(R.id.tvGoodsBuyTip);
            if (textView != null) {
                textView.setVisibility(8);
            }

            ImageView imageView = (ImageView)this.findCachedView(R.id.ivTitle);
            if (imageView != null) {
                imageView.setVisibility(8);
            }

            imageView = (ImageView)this.findCachedView(R.id.ivDes);
            if (imageView != null) {
                imageView.setVisibility(8);
            }

            textView = (TextView)this.findCachedView(R.id.tvBenifits);
            if (textView != null) {
                textView.setVisibility(4);
            }

            View buyLayout = (View)this.findCachedView(R.id.llBuyVip);
            if (buyLayout != null) {
                buyLayout.setVisibility(4);
            }

            TextView buyView = (TextView)this.findCachedView(R.id.tvBuyVip);
            if (buyView != null) {
                buyView.setVisibility(4);
            }

            VipPurchaseManager presenter = this.presenter;
            if (presenter != null) {
                presenter.setCloseOnSuccess(true);
            }

            textView = (TextView)this.findCachedView(R.id.tvMemberAgreement);
            if (textView != null) {
                textView.setVisibility(4);
            }
        }
    }
    
    /**
     * 设置会员协议相关的点击事件
     */
    public final void setupAgreementText(TextView agreementTextView) {
        ClickBinder binder = ClickBinder.INSTANCE;
        List<Integer> linkTexts = new ArrayList<>();
        linkTexts.add(Integer.valueOf(2131821264));
        linkTexts.add(Integer.valueOf(2131821016));
        linkTexts.add(Integer.valueOf(2131821272));
        List<ClickableSpan> spans = new ArrayList<>();
        spans.add(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                if (!AccessGate.isAllowed()) {
                    return;
                }
                String vipType = StringDecoder.decode(VipDialog.this.isVip()?"":"");
                AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""), null, vipType, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, 131060, null);
                Intent intent = new Intent(VipDialog.this.getContext(), H5PageActivity.class);
                intent.putExtra(StringDecoder.decode(""), VipDialog.this.getString(2131821264));
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                VipDialog.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                Context context = VipDialog.this.getContext();
                Integer color = null;
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        color = resources.getColor(2131099755);
                    }
                }
                Intrinsics.checkNotNull(color);
                ds.setColor(color.intValue());
                ds.setUnderlineText(false);
            }
        });
        spans.add(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                if (!AccessGate.isAllowed()) {
                    return;
                }

                // 根据VIP状态选择数据上报标识
                String vipType = StringDecoder.decode(VipDialog.this.isVip()?"":"");
                AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""), null, vipType,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, 131060, null);
                Context context = VipDialog.this.getContext();
                if (context != null) {
                    LinkTextHelper.openLink(context, VipDialog.this.getString(2131821016), StringDecoder.decode(""));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                Context context = VipDialog.this.getContext();
                Integer color = null;
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        color = resources.getColor(2131099755);
                    }
                }
                Intrinsics.checkNotNull(color);
                ds.setColor(color.intValue());
                ds.setUnderlineText(false);
            }
        });
        spans.add(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                if (!AccessGate.isAllowed()) {
                    return;
                }
                // 根据VIP状态选择数据上报标识
                String vipType = StringDecoder.decode(VipDialog.this.isVip()?"":"");
                AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""), null, vipType, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, 131060, null);
                Context context = VipDialog.this.getContext();
                if (context != null) {
                    LinkTextHelper.openLink(context, VipDialog.this.getString(2131821272), StringDecoder.decode(""));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                Context context = VipDialog.this.getContext();
                Integer color = null;
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        color = resources.getColor(2131099755);
                    }
                }
                Intrinsics.checkNotNull(color);
                ds.setColor(color.intValue());
                ds.setUnderlineText(false);
            }
        });
        binder.bindSpans(agreementTextView, 2131821273, linkTexts, spans, 2131099755);
    }
    
    public final void setOnBuyClick(Function0<Unit> onBuyClick) {
        this.onBuyClick = onBuyClick;
    }

    public final String getPageSource() {
        return this.pageSource;
    }

    public final void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public final String getPayId() {
        return this.payId;
    }

    public final void setPayId(String payId) {
        this.payId = payId;
    }

    public final Function1<String, Unit> getOnMessage() {
        return (Function1)this.onMessage;
    }

    public final void setOnMessage(Function1<? super String, Unit> onMessage) {
        this.onMessage = onMessage;
    }

    public final boolean isVip() {
        return this.vip;
    }

    public final void setVip(boolean vip) {
        this.vip = vip;
    }

    public static final void onPayClick(VipDialog dialog) {
        dialog.startPay();
    }

    public static final void onTryVipClick(VipDialog dialog) {
        dialog.checkTryTimesAndBuy();
    }

    public static final void onCloseClick(VipDialog dialog, View view) {
        VipPurchaseManager presenter = dialog.presenter;
        if (presenter != null) {
            if (presenter.isCloseOnSuccess()) {
                Function1<String, Unit> onMessage = dialog.getOnMessage();
                if (onMessage != null) {
                    onMessage.invoke(StringDecoder.decode(""));
                }
                return;
            }

            if (presenter.isLifetime()) {
                Function1<String, Unit> onMessage = dialog.getOnMessage();
                if (onMessage != null) {
                    onMessage.invoke(StringDecoder.decode(""));
                }
                return;
            }
        }
        dialog.checkLoginAndPay();
    }

    public final void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public final void setTryVipEnabled(boolean enabled) {
        this.tryVipEnabled = enabled;
    }

    public static final void onRetryPay(VipDialog dialog) {
        dialog.stopPolling();
    }

    public static final VipPurchaseManager getPresenter(VipDialog dialog) {
        return dialog.presenter;
    }

    public final void stopPolling() {
        VipPurchaseManager presenter = this.presenter;
        if (presenter != null) {
            VipPurchaseManager.refreshVipStatusWithDefaults(presenter, false, null, 2, null);
        }
    }

    public final TabAdapter getPayTypeAdapter() {
        return (TabAdapter)this.payTypeAdapter.getValue();
    }

    public static final TabAdapter payTypeAdapterOf(VipDialog dialog) {
        return dialog.getPayTypeAdapter();
    }

    public final VipGoodsDialog getPayDialog() {
        return this.payDialog;
    }

    public final void setPayDialog(VipGoodsDialog dialog) {
        this.payDialog = dialog;
    }

    public final void requestGoods() {
        VipPurchaseManager presenter = this.presenter;
        if (presenter != null) {
            presenter.bindLoginListener();
        }
    }

    /**
     * 重新加载商品
     */
    public final void retryLoadGoods() {
        VipPurchaseManager presenter = this.presenter;
        if (presenter != null) {
            presenter.requestPermission();
        }
    }

    public final void resetState() {
        retryLoadGoods();
        stopPolling();
        requestGoods();
    }

    public final GoodsAdapter getGoodsAdapter() {
        return (GoodsAdapter)goodsAdapter.getValue();
    }

    public static final void onRetryGoods(VipDialog dialog) {
        dialog.retryLoadGoods();
    }


    /**
     * 记录试用次数并更新试用次数文本
     */
    @Override
    public void setCartCount(int count) {
        this.tryTimes = count;
        TextView tryTimesView = (TextView)this.findCachedView(R.id.tvTryTimes);
        if (tryTimesView != null) {
            // 使用格式化字符串设置试用次数文本
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String text = String.format(getString(2131821246), Arrays.copyOf(new Object[]{Integer.valueOf(count)}, 1));
            Intrinsics.checkNotNullExpressionValue(text, StringDecoder.decode(""));
            tryTimesView.setText(text);
        }
    }
    
    /**
     * 显示空状态
     */
    @Override
    public void showEmpty() {
    }

    @Override
    public void onRefresh() {
    }

    /**
     * 显示商品列表
     */
    @Override
    public void showGoods(List<VipGoods> goods) {
        // 商品列表不为空时显示购买界面
        if (!goods.isEmpty()) {
            String position = StringDecoder.decode(this.vip?"":"");
            ArrayList matched = new ArrayList();
            Iterator iterator = goods.iterator();

            while (iterator.hasNext()) {
                Object item = iterator.next();
                VipGoods vipGoods = (VipGoods)item;
                GoodsExtra extra = vipGoods.getExtra();
                if (Intrinsics.areEqual(( extra == null  ? null : extra.getPosition()), position)) {
                    matched.add(item);
                }
            }

            if (this.vip) {
                if (matched.size() > 2) {
                    List firstTwo = matched.subList(0, 2);
                    this.getGoodsAdapter().setGoods(firstTwo);
                } else {
                    this.getGoodsAdapter().setGoods(matched);
                }
            } else {
                this.getGoodsAdapter().setGoods(matched);
            }

            this.updateGoodsVisibility(true);
        } else {
            this.updateGoodsVisibility(false);
        }
    }

    /**
     * 显示错误状态
     */
    @Override
    public void showError() {
        this.updateGoodsVisibility(false);
    }

    /**
     * 隐藏加载状态
     */
    @Override
    public void hideLoading() {
    }

    // ========== Fragment生命周期方法 ==========
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化支付管理器
        VipPurchaseManager presenter = new VipPurchaseManager();
        this.addCallback(presenter);
        presenter.setFinishCallback(new StatusChangeAction());
        presenter.setPageSource(this.getPageSource());
        presenter.setPageId(this.getPageId());
        presenter.setAutoRenew(this.isVip());
        presenter.setPayId(this.getPayId());
        this.presenter = presenter;

        // 数据上报
        String configValue = SyncFacade.INSTANCE.getString(StringDecoder.decode(""), StringDecoder.decode(""));
        String source = this.pageSource;
        String vipType = StringDecoder.decode(this.vip?"":"");
        String pageId = this.pageId;
        AnalyticsReporter.trackView(StringDecoder.decode(""), null, null, null, null, source, vipType, StringDecoder.decode(""), null, null, configValue, null, pageId, 2846, null);
        this.resetState();
    }

    private final class StatusChangeAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            this.invoke0();
            return Unit.INSTANCE;
        }

        private StatusChangeAction() {
            super(0);
        }

        public final void invoke0() {
            Function1<String, Unit> onMessage = VipDialog.this.getOnMessage();
            if (onMessage != null) {
                onMessage.invoke(StringDecoder.decode(""));
            }
        }
    }

    /**
     * 设置对话框布局
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        this.setContentLayout(2131493031);
    }

    /**
     * 视图创建完成后初始化所有UI
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupViews();
    }
    
    /**
     * 销毁视图时清空视图缓存
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    // ========== 工具方法 ==========
    
    public View findCachedView(int id) {
        View cached = viewCache.get(id);
        if (cached == null) {
            View container = getView();
            if (container != null) {
                View findViewById = container.findViewById(id);
                if (findViewById != null) {
                    viewCache.put(id, findViewById);
                    cached = findViewById;
                }
            }
        }
        return cached;
    }
    
    public void clearViewCache() {
        viewCache.clear();
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GoodsAdapter adapter = this.getGoodsAdapter();
        if (adapter != null) {
            adapter.cancelScope();
        }
    }
}
