package com.data;

/** The display and pay settings of a goods item (its "extra" object in stream/v2/goods). */
public final class GoodsExtra {
   private final String position;
   private final String tag;
   private final String bottom;
   private final String unitPrice;
   private final String newUnitPrice;
   private final String underline;
   private final String leftPrice;
   private final String rightPrice;
   private final String unitSuffix;
   private final String isHidden;
   private final String payMode;
   private final String bindGoodsId;
   private final String everyPrice;

   public GoodsExtra(String position, String tag, String bottom, String unitPrice, String newUnitPrice, String underline,
         String leftPrice, String rightPrice, String unitSuffix, String isHidden, String payMode, String bindGoodsId,
         String everyPrice) {
      this.position = position;
      this.tag = tag;
      this.bottom = bottom;
      this.unitPrice = unitPrice;
      this.newUnitPrice = newUnitPrice;
      this.underline = underline;
      this.leftPrice = leftPrice;
      this.rightPrice = rightPrice;
      this.unitSuffix = unitSuffix;
      this.isHidden = isHidden;
      this.payMode = payMode;
      this.bindGoodsId = bindGoodsId;
      this.everyPrice = everyPrice;
   }

   public final String getPosition() {
      return this.position;
   }

   public final String getTag() {
      return this.tag;
   }

   public final String getUnitPrice() {
      return this.unitPrice;
   }

   public final String getNewUnitPrice() {
      return this.newUnitPrice;
   }

   public final String getUnitSuffix() {
      return this.unitSuffix;
   }

   public final String isHidden() {
      return this.isHidden;
   }

   public final String getPayMode() {
      return this.payMode;
   }

   public final String getBindGoodsId() {
      return this.bindGoodsId;
   }
}
