/*
 * Fills the goods-list request body: one shared instance, invoked with a JSONObject, writes the
 * appId field into it and returns Unit.
 */
package client.main.vip.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class VipApi$AppIdBody extends Lambda implements Function1 {
   public static final VipApi$AppIdBody INSTANCE = new VipApi$AppIdBody();

   @Override
   public Object invoke(Object body) {
      this.fillBody((JSONObject) body);
      return Unit.INSTANCE;
   }

   public final void fillBody(JSONObject body) {
      // JSONObject.put declares the checked JSONException, and this catch passes it on unchanged
      // through sneakyThrow.
      try {
         body.put("appId", "");
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   public VipApi$AppIdBody() {
      super(1);
   }

   // 不声明地重新抛出受检异常
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
