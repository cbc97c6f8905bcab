/*
 * Parses VIP status responses through parseVipStatus on the shared VipApi instance, which also
 * stores a verified status as a side effect.
 */
package client.main.vip.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VipApi$VipStatusParser extends Lambda<VipStatus>
      implements Function1<Object, VipStatus> {
   public static final VipApi$VipStatusParser INSTANCE = new VipApi$VipStatusParser();

   @Override
   public final VipStatus invoke(Object root) {
      return VipApi.parseVipStatusResponse(VipApi.instance, root);
   }

   public VipApi$VipStatusParser() {
      super(1);
   }
}
