package client.main.vip.api;

/** The answer of stream/v2/refund: the order and whether it was refunded, with the server's signature. */
public final class RefundResult {
   private final String orderId;
   private final boolean refundResult;
   private final long timestamp;
   private final String signature;

   public RefundResult(String orderId, boolean refundResult, long timestamp, String signature) {
      this.orderId = orderId;
      this.refundResult = refundResult;
      this.timestamp = timestamp;
      this.signature = signature;
   }

   public boolean getRefundResult() {
      return refundResult;
   }
}
