/*
 * Shows a purchase dialog for one VipGoods item and hands the user's choice back through
 * callbacks. The constructor stores the item and the full goods list, and onCreate calls
 * bindViews. bindViews uses the item's extra data to decide whether it is a cycle item, fills in
 * the title, description and price, and wires the close and buy buttons. A cycle item gets a tip
 * built from its bound item's price instead of the payment-type grid. Any other item gets a
 * two-column grid backed by a lazily made TabAdapter. Neither button handler dismisses the dialog;
 * each one only calls its callback.
 */
package app.core.ui.vip.dialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.data.GoodsExtra;
import com.data.VipGoods;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.core.R;
import lib.base.common.dialog.StyleDialog;
import app.ui.emoji.AccessGate;
import camera.app.ui.vip.adapter.TabAdapter;
import common.util.codec.StringDecoder;

/**
 * 支付弹窗
 */
public final class VipGoodsDialog extends StyleDialog {
    public static final Companion Companion;

    public final VipGoods goods;
    public final List<VipGoods> goodsList;
    /**
     * Set only in bindViews; show() reads it to pick the visible view, and onBuyClick reads it to
     * choose the fixed pay type.
     */
    public boolean isCycleGoods;
    public Function3<? super String, ? super Integer, ? super Double, Unit> payCallback;
    public Function0<Unit> closeCallback;
    /**
     * Created on the first getAdapter() call; for a cycle item, neither bindViews nor onBuyClick
     * calls it.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(AdapterFactory.INSTANCE);

    static {
        StringDecoder.decode("OB8SNhoQBwIbIQ4RDx8MNwIEAhkF");
        Companion = new Companion(null);
    }

    public VipGoodsDialog(Context context, VipGoods vipGoods, List<VipGoods> goodsList) {
        super(context);
        this.goods = vipGoods;
        this.goodsList = goodsList;
        setContentView(R.layout.dialog_pay);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public final TabAdapter getAdapter() {
        return (TabAdapter) this.adapter$delegate.getValue();
    }

    public static final void onBuyClick(VipGoodsDialog dialog, View view) {
        // The click does nothing while AccessGate.isAllowed() returns false.
        if (!AccessGate.isAllowed()) {
            return;
        }
        // 周期商品使用固定的支付类型
        int payWayId = dialog.isCycleGoods ? 52 : dialog.getAdapter().getSelectedItem().getType();
        // The pay type above is 52 for a cycle item, otherwise the type of the adapter's selected
        // item. The price string is parsed here: "12.5" gives 12.5, while any failure, such as a
        // null or "abc" price, falls back to 0.0.
        double price;
        try {
            Result.Companion companion = Result.Companion;
            price = Double.parseDouble(dialog.goods.getPrice());
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            price = 0.0d;
        }
        // With no callback set, the click has no effect beyond the parsing above.
        Function3<? super String, ? super Integer, ? super Double, Unit> callback = dialog.payCallback;
        if (callback != null) {
            callback.invoke(dialog.goods.getGoodsId(), Integer.valueOf(payWayId), Double.valueOf(price));
        }
    }

    public static final void onCloseClick(VipGoodsDialog dialog, View view) {
        if (!AccessGate.isAllowed()) {
            return;
        }
        Function0<Unit> closeCallback = dialog.closeCallback;
        if (closeCallback != null) {
            closeCallback.invoke();
        }
    }

    public final void setPayCallback(Function3<? super String, ? super Integer, ? super Double, Unit> payCallback) {
        this.payCallback = payCallback;
    }

    public final void setCloseCallback(Function0<Unit> closeCallback) {
        this.closeCallback = closeCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    @Override
    public void show() {
        // super.show() runs onCreate, and so bindViews, on the first show, so isCycleGoods is
        // already decided when it is checked below.
        super.show();
        // A cycle item hides the pay-type grid (GONE) and shows the tip. Otherwise the grid is
        // visible and the tip is INVISIBLE, which keeps its space in the layout.
        if (this.isCycleGoods) {
            ((RecyclerView) findViewById(R.id.rv_pay_type)).setVisibility(8);
            ((TextView) findViewById(R.id.tv_cycle_goods_tip)).setVisibility(0);
            return;
        }
        ((RecyclerView) findViewById(R.id.rv_pay_type)).setVisibility(0);
        ((TextView) findViewById(R.id.tv_cycle_goods_tip)).setVisibility(4);
    }

    /**
     * Needs the content view set in the constructor, since every view is looked up by id from that
     * layout.
     */
    public final void bindViews() {
        GoodsExtra extra = this.goods.getExtra();
        String desc = null;
        CharSequence bindGoodsId = extra == null ? null : extra.getBindGoodsId();
        // A non-empty bindGoodsId marks a cycle item; a null extra, a null id or an empty id falls
        // to the grid branch.
        if (bindGoodsId != null && bindGoodsId.length() != 0) {
            this.isCycleGoods = true;
            GoodsExtra goodsExtra = this.goods.getExtra();
            String goodsId = goodsExtra == null ? null : goodsExtra.getBindGoodsId();
            // Takes the first goods in goodsList whose id equals the bound id; with no match, the
            // tip keeps its layout text.
            Iterator<VipGoods> iterator = this.goodsList.iterator();
            VipGoods vipGoods = null;
            while (iterator.hasNext()) {
                VipGoods next = iterator.next();
                if (Intrinsics.areEqual(next.getGoodsId(), goodsId)) {
                    vipGoods = next;
                    break;
                }
            }
            if (vipGoods != null) {
                TextView textView = (TextView) findViewById(R.id.tv_cycle_goods_tip);
                if (textView != null) {
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    String template = textView.getContext().getString(R.string.tip_cycle_goods_desc);
                    GoodsExtra boundExtra = vipGoods.getExtra();
                    // Example: a bound item priced "30" with unit suffix "month" fills the
                    // template with "¥30/month"; a null extra or suffix puts "null" after the
                    // slash.
                    String format = String.format(template, Arrays.copyOf(new Object[]{"¥" + ((Object) vipGoods.getPrice()) + '/' + (boundExtra == null ? null : boundExtra.getUnitSuffix())}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, StringDecoder.decode("CBkQHgoRRhANAQYEGlpCWQoXCQVL"));
                    textView.setText(format);
                }
            }
        } else {
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_pay_type);
            // Lays out the payment types two per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.setAdapter(getAdapter());
        }
        ((TextView) findViewById(R.id.tv_pay_title)).setText(this.goods.getGoodsName());
        GoodsExtra tagExtra = this.goods.getExtra();
        CharSequence tag = tagExtra == null ? null : tagExtra.getTag();
        // A missing or empty tag uses the number_1_recommand string, otherwise the tag itself; the
        // chosen text is then joined with a decoded separator and the price.
        if (tag == null || tag.length() == 0) {
            desc = ((TextView) findViewById(R.id.tv_pay_des)).getContext().getString(R.string.number_1_recommand);
        } else {
            GoodsExtra descExtra = this.goods.getExtra();
            if (descExtra != null) {
                desc = descExtra.getTag();
            }
        }
        ((TextView) findViewById(R.id.tv_pay_des)).setText(desc + StringDecoder.decode("TrTH") + this.goods.getPrice());
        ((ImageView) findViewById(R.id.close_btn)).setOnClickListener(view -> onCloseClick(this, view));
        ((TextView) findViewById(R.id.tv_buy_vip)).setOnClickListener(view -> onBuyClick(this, view));
    }

    /**
     * Factory whose create only calls the constructor; the marker overload serves the static
     * initializer's call with null.
     */
    public static final class Companion {
        public Companion() {
        }

        public final VipGoodsDialog create(Context context, VipGoods vipGoods, List<VipGoods> goodsList) {
            return new VipGoodsDialog(context, vipGoods, goodsList);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
