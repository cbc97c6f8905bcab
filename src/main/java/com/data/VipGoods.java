package com.data;

import java.util.List;

/** One goods item of a VIP equity, as stream/v2/goods serves it (read by VipApi.parseGoods). */
public final class VipGoods {
   private final String equityId;
   private final String goodsId;
   private final String goodsName;
   private final String price;
   private final String oriPrice;
   private final String disPrice;
   private final int days;
   private final int isTrial;
   private final List<String> flags;
   private final List<String> images;
   private final GoodsExtra extra;

   public VipGoods(String equityId, String goodsId, String goodsName, String price, String oriPrice, String disPrice,
         int days, int isTrial, List<String> flags, List<String> images, GoodsExtra extra) {
      this.equityId = equityId;
      this.goodsId = goodsId;
      this.goodsName = goodsName;
      this.price = price;
      this.oriPrice = oriPrice;
      this.disPrice = disPrice;
      this.days = days;
      this.isTrial = isTrial;
      this.flags = flags;
      this.images = images;
      this.extra = extra;
   }

   public final String getGoodsId() {
      return this.goodsId;
   }

   public final String getGoodsName() {
      return this.goodsName;
   }

   public final String getPrice() {
      return this.price;
   }

   public final int isTrial() {
      return this.isTrial;
   }

   public final List<String> getFlags() {
      return this.flags;
   }

   public final GoodsExtra getExtra() {
      return this.extra;
   }
}
