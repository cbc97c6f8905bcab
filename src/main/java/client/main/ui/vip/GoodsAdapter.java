package client.main.ui.vip;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.sdk.core.SdkFacade;

import com.data.VipGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.common.helper.ScreenUtils;
import client.main.store.TrialTimeStore;
import common.util.codec.StringDecoder;

public final class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {
    public final Function2<VipGoods, Integer, Unit> onItemClick;
    public final CoroutineScope scope;
    public final HashMap<String, Long> trialStartTimes;
    public final ArrayList<String> trialGoodsIds;
    public int selectedIndex;
    public List<VipGoods> goodsList;
    public float itemWidth;
    public boolean compact;
    
    public GoodsAdapter(Function2<? super VipGoods, ? super Integer, Unit> onClick) {
        itemWidth = ScreenUtils.getScreenWidth() / 3.5f;
        goodsList = new ArrayList<>();
        trialStartTimes = new HashMap<>();
        trialGoodsIds = new ArrayList<>();
        scope = CoroutineScopeKt.MainScope();
        this.onItemClick = (Function2<VipGoods, Integer, Unit>) onClick;
    }

    /**
     * 设置商品列表数据
     * 记录试用商品的开始时间，并选中带有指定标记的商品
     */
    public void setGoods(List<VipGoods> goods) {

        goodsList.clear();

        for (VipGoods item : goods) {
            if (item.getExtra() == null || !Intrinsics.areEqual(item.getExtra().isHidden(), StringDecoder.decode("")) || Intrinsics.areEqual(item.getExtra().getPosition(), StringDecoder.decode(""))) {
                continue;
            }
            goodsList.add(item);

            // 记录试用商品的开始时间，超过一小时则重新计时
            if (item.isTrial() == 1) {
                var startTime = TrialTimeStore.INSTANCE.getStartTime(SdkFacade.getContext(), item.getGoodsId());

                if (startTime == 0 || System.currentTimeMillis() - startTime > 1000 * 60 * 60) {
                    startTime = System.currentTimeMillis();
                    TrialTimeStore.INSTANCE.saveStartTime(SdkFacade.getContext(), item.getGoodsId(), startTime);
                }
                trialStartTimes.put(item.getGoodsId(), startTime);
            }
        }

        if (goodsList.size() > 3) {
            itemWidth = ScreenUtils.getScreenWidth() / 3.8f;
        } else {
            itemWidth = ScreenUtils.getScreenWidth() / 3.5f;
        }

        VipGoods active = null;
        for (VipGoods item : goods) {
            if (item.getFlags().contains(StringDecoder.decode(""))) {
                active = item;
                break;
            }
        }

        if (active != null) {
            selectedIndex = goods.indexOf(active);
        }

        if (selectedIndex >= 0 && selectedIndex < goods.size()) {
            onItemClick.invoke(goods.get(selectedIndex), selectedIndex);
        }

        notifyDataSetChanged();
    }

    public void cancelScope() {
        CoroutineScopeKt.cancel(scope, null);
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }
    
    public VipGoods getSelectedGoods() {
        if (goodsList == null) return null;
        return CollectionsKt.getOrNull(goodsList, selectedIndex);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        holder.bind(goodsList == null ? null : goodsList.get(position), (selectedIndex == position), position);
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var view = LayoutInflater.from(parent.getContext()).inflate(compact ? 2131493050 : 2131493049, parent, false);

        if (!compact) {
            view.getLayoutParams().width = (int) itemWidth;
        }

        return new GoodsViewHolder(view, new ClickAction());
    }

    public final class GoodsViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout countdownLayout;
        public final TextView dayView;
        public final TextView hourView;
        public final TextView minuteView;
        public final ViewGroup itemContainer;
        public final TextView titleView;
        public final TextView priceView;
        public final TextView originalPriceView;
        public final TextView unitView;
        public final ImageView iconView;
        public final TextView tagView;
        public int position;
        public int inactiveColor;
        public int activeColor;

        public GoodsViewHolder(View itemView, Function1<? super Integer, Unit> onClick) {
            super(itemView);

            position = -1;
            activeColor = -1;
            inactiveColor = -1;

            itemContainer = itemView.findViewById(2131296462);
            titleView = itemView.findViewById(2131298039);
            priceView = itemView.findViewById(2131298040);
            unitView = itemView.findViewById(2131298091);
            originalPriceView = itemView.findViewById(2131298069);
            iconView = itemView.findViewById(2131296818);
            tagView = itemView.findViewById(2131298094);
            countdownLayout = itemView.findViewById(2131297405);
            dayView = itemView.findViewById(2131298020);
            hourView = itemView.findViewById(2131298021);
            minuteView = itemView.findViewById(2131298019);

            itemContainer.setOnClickListener(v -> onClick.invoke(position));

            inactiveColor = ContextCompat.getColor(itemView.getContext(), 2131099759);
            activeColor = ContextCompat.getColor(itemView.getContext(), com.bytedance.sdk.openadsdk.R.color.white);
        }

        /**
         * 启动试用商品倒计时，每个商品只启动一次
         * 在协程中更新倒计时显示
         */
        public void startCountdown(VipGoods item) {
            if (GoodsAdapter.this.trialGoodsIds.contains(item.getGoodsId())) {
                return;
            }
            
            GoodsAdapter.this.trialGoodsIds.add(item.getGoodsId());
            
            long remainingTime = 1000L * 60 * 60;
            if (trialStartTimes.get(item.getGoodsId()) != null) {
                remainingTime -= System.currentTimeMillis() - trialStartTimes.get(item.getGoodsId());
            }

            long finalRemainingTime = remainingTime;
            var result = new Ref.LongRef();

            result.element = finalRemainingTime;
            BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CountdownCoroutine(result, 60000, 1000, GoodsViewHolder.this,null));
        }

        /**
         * 绑定商品数据到ViewHolder
         */
        public void bind(VipGoods goods, boolean isSelected, int index) {
            position = index;
            if (itemContainer != null) {
                itemContainer.setSelected(isSelected);
            }
            if (titleView != null) {
                titleView.setText(goods.getGoodsName());
            }

            if (goods.isTrial() == 1) {
                countdownLayout.setVisibility(View.VISIBLE);
                startCountdown(goods);
            } else {
                countdownLayout.setVisibility(View.GONE);
            }

            var extra = goods.getExtra();

            if (extra != null) {
                try {
                    if (!TextUtils.isEmpty(extra.getNewUnitPrice())) {
                        priceView.setText(Html.fromHtml(extra.getNewUnitPrice(), null, new SpanTagHandler(priceView.getContext(), null)));
                    } else if (!TextUtils.isEmpty(extra.getUnitPrice())) {
                        priceView.setText(Html.fromHtml(extra.getUnitPrice(), null, new SpanTagHandler(priceView.getContext(), null)));
                    }
                } catch (Exception ignored) {

                }

                if (TextUtils.isEmpty(extra.getNewUnitPrice()) && TextUtils.isEmpty(extra.getUnitPrice())) {
                    originalPriceView.setVisibility(View.VISIBLE);
                    priceView.setText(goods.getPrice());
                    unitView.setText(extra.getUnitSuffix());
                    unitView.setVisibility(View.VISIBLE);
                } else {
                    priceView.setVisibility(View.VISIBLE);
                    unitView.setVisibility(View.GONE);
                    originalPriceView.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(extra.getTag())) {
                    tagView.setVisibility(View.GONE);
                } else {
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText(extra.getTag());
                }
            }

            if (isSelected) {
                if (iconView != null) {
                    iconView.setImageResource(2131231164);
                }
                if (titleView != null) {
                    titleView.setTextColor(activeColor);
                }
                priceView.setTextColor(activeColor);
                unitView.setTextColor(activeColor);
                originalPriceView.setTextColor(activeColor);
            } else {
                if (iconView != null) {
                    iconView.setImageResource(2131231169);
                }
                if (titleView != null) {
                    titleView.setTextColor(inactiveColor);
                }
                priceView.setTextColor(inactiveColor);
                unitView.setTextColor(inactiveColor);
                originalPriceView.setTextColor(inactiveColor);
            }
        }
    }

    // 条目点击：更新选中位置，通知回调并刷新列表
    private final class ClickAction extends Lambda implements Function1 {
        public final void select(int position) {
            selectedIndex = position;

            int size = GoodsAdapter.this.getItemCount();
            int selectable = (selectedIndex >= 0 && selectedIndex < size) ? 1 : 0;
            if (selectable != 0) {
                if (goodsList != null) {
                    onItemClick.invoke(goodsList.get(selectedIndex), selectedIndex);
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public Object invoke(Object position) {
            select(((Number) position).intValue());
            return Unit.INSTANCE;
        }

        ClickAction() {
            super(1);
        }
    }
}
