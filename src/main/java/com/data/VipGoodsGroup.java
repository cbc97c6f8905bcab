package com.data;

import java.util.List;

/** One VIP equity with its goods (an element of the stream/v2/goods answer). */
public final class VipGoodsGroup {
   private final String equityId;
   private final String equityName;
   private final int equityVersion;
   private final List<VipGoods> goods;

   public VipGoodsGroup(String equityId, String equityName, int equityVersion, List<VipGoods> goods) {
      this.equityId = equityId;
      this.equityName = equityName;
      this.equityVersion = equityVersion;
      this.goods = goods;
   }

   public final int getEquityVersion() {
      return this.equityVersion;
   }

   public final List<VipGoods> getGoods() {
      return this.goods;
   }
}
