/*
 * Fills the refund request body from values captured by refundOrder; the order supplies the
 * payment channel and order id, and the other fields are copied as given.
 */
package client.main.vip.api;

import com.data.VipOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class VipApi$RefundBody extends Lambda implements Function1 {
   /**
    * timestamp, signature and appId match what refundOrder signed; the contact, reason and
    * suggestion fields are not part of that signature.
    */
   public final long timestamp;
   public final String signature;
   public final String appId;
   /**
    * Must be non-null, because fillBody reads both the channel and the order id from it.
    */
   public final VipOrder order;
   public final String userName;
   public final String phone;
   public final String appName;
   public final int refundReason;
   public final String suggestion;

   public VipApi$RefundBody(long timestamp, String signature, String appId, VipOrder order, String userName, String phone, String appName, int refundReason, String suggestion) {
      super(1);
      this.timestamp = timestamp;
      this.signature = signature;
      this.appId = appId;
      this.order = order;
      this.userName = userName;
      this.phone = phone;
      this.appName = appName;
      this.refundReason = refundReason;
      this.suggestion = suggestion;
   }

   @Override
   public Object invoke(Object body) {
      this.fillBody((JSONObject) body);
      return Unit.INSTANCE;
   }

   public final void fillBody(JSONObject body) {
      try {
         body.put("timestamp", this.timestamp);
         body.put("signature", this.signature);
         body.put("appId", this.appId);
         body.put("payChannelId", this.order.getChannelId());
         body.put("orderId", this.order.getOrderId());
         body.put("userName", this.userName);
         body.put("phone", this.phone);
         body.put("appName", this.appName);
         body.put("refundReason", this.refundReason);
         // A fixed refund type sent with every refund request; it is not a parameter of this
         // class.
         body.put("refundType", 6);
         body.put("suggestOrComplaints", this.suggestion);
      } catch (Throwable undeclared) {
         // A JSONException from put, or any throwable from the order getters, propagates unchanged
         // and is not wrapped.
         throw sneakyThrow(undeclared);
      }
   }

   // 不声明地重新抛出受检异常
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
