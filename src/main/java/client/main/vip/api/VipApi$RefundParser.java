/*
 * Parses refund responses through parseRefund on the shared VipApi instance, yielding null when
 * the root is not a JSONObject.
 */
package client.main.vip.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VipApi$RefundParser extends Lambda<RefundResult>
      implements Function1<Object, RefundResult> {
   public static final VipApi$RefundParser INSTANCE = new VipApi$RefundParser();

   @Override
   public final RefundResult invoke(Object root) {
      return VipApi.parseRefundResponse(VipApi.instance, root);
   }

   public VipApi$RefundParser() {
      super(1);
   }
}
