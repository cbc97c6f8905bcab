/*
 * Fills the purchase request body for createBuyOrder from values captured at construction. The
 * fixed fields go in first, then the shared equity version and the current time, then each entry
 * of extra. An extra key with the same name as an earlier field therefore replaces that field's
 * value.
 */
package client.main.vip.api;

import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class VipApi$BuyBody extends Lambda implements Function1 {
   public final String appId;
   public final String signature;
   public final String userId;
   public final String channelId;
   public final String goodsId;
   public final JSONObject baseParam;
   public final Map<String, String> extra;

   public VipApi$BuyBody(String appId, String signature, String userId, String channelId, String goodsId, JSONObject baseParam, Map<String, String> extra) {
      super(1);
      this.appId = appId;
      this.signature = signature;
      this.userId = userId;
      this.channelId = channelId;
      this.goodsId = goodsId;
      this.baseParam = baseParam;
      this.extra = extra;
   }

   @Override
   public Object invoke(Object body) {
      this.fillBody((JSONObject) body);
      return Unit.INSTANCE;
   }

   public final void fillBody(JSONObject body) {
      try {
         body.put("appId", this.appId);
         body.put("signature", this.signature);
         body.put("userId", this.userId);
         body.put("channelId", this.channelId);
         body.put("goodsId", this.goodsId);
         // Reads the static version recorded when a goods list was last parsed; it stays 0 if no
         // goods response holding the current equity name has been handled yet.
         body.put("equityVersion", VipApi.getEquityVersion());
         body.put("timestamp", System.currentTimeMillis());
         body.put("baseParam", this.baseParam);
         // createBuyOrder passes its signed params here: appId, userId, goodsId, timestamp and,
         // for renewals, channelId. The signed timestamp string therefore overwrites the one put
         // above.
         Map extras = this.extra;
         Iterator extraEntryIter = extras.entrySet().iterator();
         while (extraEntryIter.hasNext()) {
            Map.Entry next = (Map.Entry) extraEntryIter.next();
            String k = (String) next.getKey();
            String v = (String) next.getValue();
            body.put(k, v);
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   // 不声明地重新抛出受检异常
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
