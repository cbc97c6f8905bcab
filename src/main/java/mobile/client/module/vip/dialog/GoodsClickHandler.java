package mobile.client.module.vip.dialog;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import android.view.View;
import android.widget.TextView;

import com.data.GoodsExtra;
import com.data.VipGoods;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.settings.keys.SyncFacade;

import mobile.client.R;
import common.util.codec.StringDecoder;
import app.main.module.vip.presenter.VipPurchaseManager;
import core.base.stats.report.AnalyticsReporter;

public final class GoodsClickHandler extends Lambda implements Function2 {
   public final VipDialog dialog;

   @Override
   public Object invoke(Object goods, Object position) {
      this.onGoodsSelected((VipGoods)goods, ((Number)position).intValue());
      return Unit.INSTANCE;
   }

   public final void onGoodsSelected(VipGoods goods, int pos) {
      GoodsExtra extra = goods.getExtra();
      String bindGoodsId = extra == null ? null : extra.getBindGoodsId();

      CharSequence bindId = bindGoodsId;
      int noBindGoods;
      int payType;

      // bindGoodsId 为空 或 为空字符串
      if (bindId == null || bindId.length() == 0) {
         noBindGoods = 1;
      } else {
         noBindGoods = 0;
      }

      // 未绑定商品时使用选中的支付方式，否则固定为 52
      if (noBindGoods != 0) {
         payType = VipDialog.payTypeAdapterOf(this.dialog).getSelectedItem().getType();
      } else {
         payType = 52;
      }

      // 价格解析失败时按 0 上报
      double price = 0;
      try {
         Result.Companion companion = Result.Companion;
         price = Double.parseDouble(goods.getPrice());
      } catch (Throwable e) {
         Result.Companion companion = Result.Companion;
      }

      String vipType = this.dialog.isVip() ? StringDecoder.decode("") : StringDecoder.decode("");
      String source = this.dialog.getPageSource();
      String pageId = this.dialog.getPageId();
      String genParam = payType == 52 ? StringDecoder.decode("") : StringDecoder.decode("");
      String configValue = SyncFacade.INSTANCE.getString(StringDecoder.decode(""), StringDecoder.decode(""));
      String goodsId = goods.getGoodsId();
      AnalyticsReporter.trackPay(StringDecoder.decode(""),null,null, null, source, vipType, StringDecoder.decode(""),null,null, configValue, null, pageId, genParam, null, goodsId, price, 1422, null);

      if (noBindGoods != 0) {
         TextView tipView = (TextView)this.dialog.findCachedView(R.id.tvGoodsBuyTip);
         if (tipView != null) {
            tipView.setVisibility(4);
         }

         View payTypeView = (View)this.dialog.findCachedView(R.id.rvPayType);
         if (payTypeView != null) {
            payTypeView.setVisibility(0);
         }
      } else {
         TextView tipView = (TextView)this.dialog.findCachedView(R.id.tvGoodsBuyTip);
         if (tipView != null) {
            tipView.setVisibility(0);
         }

         View payTypeView = (View)this.dialog.findCachedView(R.id.rvPayType);
         if (payTypeView != null) {
            payTypeView.setVisibility(8);
         }

         VipPurchaseManager presenter = VipDialog.getPresenter(this.dialog);
         if (presenter != null) {
            List<VipGoods> goodsList = presenter.getGoodsList();
            if (goodsList != null) {
               // 查找绑定的商品
               VipDialog owner = this.dialog;
               Iterator<VipGoods> iterator = goodsList.iterator();

               VipGoods bound;
               while(true) {
                  if (!iterator.hasNext()) {
                     return;
                  }

                  bound = iterator.next();
                  if (Intrinsics.areEqual(bound.getGoodsId(), bindId)) {
                     break;
                  }
               }

               TextView buyTip = (TextView)owner.findCachedView(R.id.tvGoodsBuyTip);
               if (buyTip == null) {
                  return;
               }

               // 显示绑定商品的价格和单位
               StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
               // 格式化字符串资源
               String format = buyTip.getContext().getString(2131820977);
               GoodsExtra boundExtra = bound.getExtra();
               String text = String.format(format, Arrays.copyOf(new Object[]{(new StringBuilder()).append('¥').append(bound.getPrice()).append('/').append(boundExtra != null ? boundExtra.getUnitSuffix() : null).toString()}, 1));
               Intrinsics.checkNotNullExpressionValue(text, StringDecoder.decode(""));
               buyTip.setText(text);
            }
         }
      }

   }

   public GoodsClickHandler(VipDialog dialog) {
      super(2);
      this.dialog = dialog;
   }
}
