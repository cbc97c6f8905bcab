/*
 * Fills the VIP status request body with the timestamp, signature and appId that checkVip signed,
 * plus the equity name read when the body is filled.
 */
package client.main.vip.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class VipApi$VipStatusBody extends Lambda implements Function1 {
   public final long timestamp;
   public final String signature;
   public final String appId;

   public VipApi$VipStatusBody(long timestamp, String signature, String appId) {
      super(1);
      this.timestamp = timestamp;
      this.signature = signature;
      this.appId = appId;
   }

   @Override
   public Object invoke(Object body) {
      this.fillBody((JSONObject) body);
      return Unit.INSTANCE;
   }

   /**
    * checkVip signs only timestamp and appId; equityName is sent unsigned.
    */
   public final void fillBody(JSONObject body) {
      try {
         body.put("timestamp", this.timestamp);
         body.put("signature", this.signature);
         body.put("appId", this.appId);
         body.put("equityName", VipApi.instance.getEquityName());
      } catch (Throwable undeclared) {
         // A JSONException from put escapes unchanged, so callers of the executor see the original
         // exception type.
         throw sneakyThrow(undeclared);
      }
   }

   // 不声明地重新抛出受检异常
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
