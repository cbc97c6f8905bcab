package com.data;

/** One order of the user (an item of stream/v1/orderList). */
public final class VipOrder {
   private final String userId;
   private final String orderId;
   private final int orderStatus;
   private final long payTime;
   private final long startTime;
   private final long endTime;
   private final String goodsName;
   private final String channelId;
   private final String price;

   public VipOrder(String userId, String orderId, int orderStatus, long payTime, long startTime, long endTime,
         String goodsName, String channelId, String price) {
      this.userId = userId;
      this.orderId = orderId;
      this.orderStatus = orderStatus;
      this.payTime = payTime;
      this.startTime = startTime;
      this.endTime = endTime;
      this.goodsName = goodsName;
      this.channelId = channelId;
      this.price = price;
   }

   public final String getOrderId() {
      return this.orderId;
   }

   public final int getOrderStatus() {
      return this.orderStatus;
   }

   public final long getPayTime() {
      return this.payTime;
   }

   public final long getStartTime() {
      return this.startTime;
   }

   public final long getEndTime() {
      return this.endTime;
   }

   public final String getGoodsName() {
      return this.goodsName;
   }

   public final String getChannelId() {
      return this.channelId;
   }

   public final String getPrice() {
      return this.price;
   }
}
